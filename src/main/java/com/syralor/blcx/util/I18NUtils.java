/*
 * Builds CmdI18N protobuf messages in two shapes: a plain template, or a reference key with nested
 * CmdI18N parameters. Because parameters are CmdI18N messages themselves, they can be templates or
 * references in turn.
 */
package com.syralor.blcx.util;

import com.syralor.blcx.cmd.CmdGameInfo;

import java.util.List;

/**
 * i18n的Util
 */
public class I18NUtils {

    public static CmdGameInfo.CmdI18N buildI18N(String temple){
        CmdGameInfo.CmdI18N.Builder builder = CmdGameInfo.CmdI18N.newBuilder();
        builder.setTemplate(temple);
        return builder.build();
    }

    /**
     * Parameters are added in argument order, and with no arguments the message holds only the
     * reference.
     */
    public static CmdGameInfo.CmdI18N buildI18N(String i18NRef,CmdGameInfo.CmdI18N ... params){
        CmdGameInfo.CmdI18N.Builder builder = CmdGameInfo.CmdI18N.newBuilder();
        builder.setCmdI18NRef(i18NRef);
        for (CmdGameInfo.CmdI18N param : params) {
            builder.addTlParam(param);
        }
        return builder.build();
    }
    /**
     * Protobuf's addAll throws NullPointerException on a null list or a null element.
     */
    public static CmdGameInfo.CmdI18N buildI18N(String i18NRef,List<CmdGameInfo.CmdI18N> params){
        CmdGameInfo.CmdI18N.Builder builder = CmdGameInfo.CmdI18N.newBuilder();
        builder.setCmdI18NRef(i18NRef);
        builder.addAllTlParam(params);
        return builder.build();
    }
}
