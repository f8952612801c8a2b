package com.FensaZo.updater;

import com.sun.org.apache.bcel.internal.Const;
import com.sun.org.apache.bcel.internal.classfile.ClassParser;
import com.sun.org.apache.bcel.internal.classfile.Field;
import com.sun.org.apache.bcel.internal.classfile.JavaClass;
import com.sun.org.apache.bcel.internal.generic.ClassGen;
import com.sun.org.apache.bcel.internal.generic.ConstantPoolGen;
import com.sun.org.apache.bcel.internal.generic.GETSTATIC;
import com.sun.org.apache.bcel.internal.generic.InstructionConst;
import com.sun.org.apache.bcel.internal.generic.InstructionList;
import com.sun.org.apache.bcel.internal.generic.MethodGen;
import com.sun.org.apache.bcel.internal.generic.Type;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class updater {
    public static ClassGen clazz;
	public static void main(String[] args) {
		System.out.println("Downloading Jar...");
		DownloadJar();
		System.out.println("~*~ RSString :");
		getRSString();
	}
	
	private static void addAccessor(String theClass, String theField, String methodName){
		ConstantPoolGen cPool = clazz.getConstantPool();
		 InstructionList iList = new InstructionList();
		 MethodGen method = new MethodGen(Const.ACC_PUBLIC, Type.INT, Type.NO_ARGS, null, methodName, "client", iList, cPool);	
        iList.append(new GETSTATIC(cPool.addFieldref(theClass, theField, "I")));
        iList.append(InstructionConst.IRETURN);

        iList.setPositions();
        method.setMaxStack();
        method.setMaxLocals();
        clazz.addMethod(method.getMethod());
	}
	
	private static void DownloadJar(){
		final long time;
		time = System.nanoTime();
		try {
			URL RS = new URL("jar:http://world37.runescape.com/runescape.jar!/");
			RS.openConnection();
			File thejar = new File("./runescape.jar");
			if(thejar.exists()){
				thejar.delete();
			}
			try (InputStream in = new URL("http://world37.runescape.com/runescape.jar").openStream();
					FileOutputStream out = new FileOutputStream(thejar)) {
				final byte[] buf = new byte[700];
				int i;
				while((i=in.read(buf))!=-1){
					out.write(buf, 0, i);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
		System.out.println("Jar has been downloaded");
		System.out.println("Download time : " + (System.nanoTime() - time)/1000000/1000 + " seconds.");
	}
	private static void getRSString(){
		File thejar = new File("./runescape.jar");
		try (JarFile jar = new JarFile(thejar)) {
			Enumeration<?> en = jar.entries();
			while (en.hasMoreElements()) {
				ClassParser p;
				JavaClass jc;
				ClassGen cg;
				final JarEntry entry = (JarEntry) en.nextElement();
				if (!entry.getName().endsWith(".class"))
					continue;
				p = new ClassParser(jar.getInputStream(entry), entry.getName());
				jc = p.parse();
				cg = new ClassGen(jc);
				if(cg.getInterfaces().length == 1 && cg.containsMethod("toString", "()Ljava/lang/String;")!=null && cg.containsMethod("hashCode", "()I")!=null){
					final String rsstringclass = cg.getClassName();
					cg.addInterface("com.FensaZo.interfaces.RSString");
					for(Field f : cg.getFields()){
						if(!f.isStatic()){
							if(f.getType().equals(Type.BOOLEAN)){
								final String fieldname = f.getName();
								System.out.println("*~* isEditable() : "+f.getType() + " "+rsstringclass+"."+fieldname);
							}
							else if(f.getType().equals(Type.INT) && f.isPrivate() == false){
								final String fieldname = f.getName();
								System.out.println("*~* getLength() : "+f.getType() + " "+rsstringclass+"."+fieldname);
							}
							else if(f.getType().equals(Type.getType(byte[].class))){
								final String fieldname = f.getName();
								System.out.println("*~* getBytes() : "+f.getType() + " "+rsstringclass+"."+fieldname);
							}
							else if(f.getType().equals(Type.INT) && f.isPrivate() == true){
								final String fieldname = f.getName();
								System.out.println("*~* getHash() : "+f.getType() + " "+rsstringclass+"."+fieldname);
							}
						}
					}
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
	
}
