/*
 * Configures and runs ProtoGenerator, which turns .proto files under the project's proto directory
 * into Java command and handler code. The project root comes from the classpath root, with a
 * trailing target\classes\ removed. The generator is given the source root, the handler and
 * validation packages, and the base handler, validate and message context classes.
 */
package com.syralor.blcx.tools;

import com.cca.core.network.generator.ProtoConfig;
import com.cca.core.network.generator.ProtoGenerator;
import com.syralor.blcx.handler.GameBaseHandler;
import com.syralor.blcx.handler.GameBaseHandlerValidate;
import com.syralor.blcx.handler.GameMessageContext;

import java.io.File;

/**
 * 生成proto的类和解析
 * 自动生成 : proto -> Cmd-> Handler
 * 手写: Handler,Action
 */
public class ProtoTools {
	public static void main( String[] args ) {
		// getResource("/") is the classpath root, which ends in target\classes in a build run, and
		// a separator is appended so the suffix check below can match.
		String rootPath = new File( ProtoTools.class.getResource( "/" ).getFile() ).getPath() + File.separator;
		String gameRootPath = rootPath;
		String target = "target\\classes\\";
		if (gameRootPath.endsWith( target )) {
			gameRootPath = gameRootPath.substring( 0, gameRootPath.length() - target.length() );
		}
		String basePackage = "com.syralor.blcx";
		ProtoConfig protoConfig = new ProtoConfig();
		// Both paths are relative to the project root, so generated code goes into src/main/java
		// and inputs are read from proto/.
		protoConfig.srcRootPath = gameRootPath + "src/main/java/";
		protoConfig.protoRootPath = gameRootPath + "proto/";
		protoConfig.handlerPackage = basePackage + ".handler";
		protoConfig.baseHandler = GameBaseHandler.class;
		protoConfig.baseValidate = GameBaseHandlerValidate.class;
		protoConfig.messageContext = GameMessageContext.class;
		protoConfig.copyright = "Copyright © 2021 Example Studio Co., Ltd.";
		protoConfig.validateClassPackage = "com.syralor.blcx.handler.validate";
		ProtoGenerator.generate( protoConfig );
	}
}
