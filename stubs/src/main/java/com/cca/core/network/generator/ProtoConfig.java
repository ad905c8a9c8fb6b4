// Stand-in for the missing framework's proto generator settings (used by tools/ProtoTools).
package com.cca.core.network.generator;

public class ProtoConfig {
    public String srcRootPath;
    public String protoRootPath;
    public String handlerPackage;
    public String copyright;
    public String validateClassPackage;
    public Class<?> baseHandler;
    public Class<?> baseValidate;
    public Class<?> messageContext;
}
