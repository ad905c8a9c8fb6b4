/*
 * Request context for game handlers that adds the acting Role and two error helpers. Each error
 * call sets the inherited result flag to false and appends a tip command for the current message
 * id to cmdList, so repeated errors queue repeated commands.
 */
package com.syralor.blcx.handler;

import com.cca.core.network.cmd.CmdInfo;
import com.cca.core.network.server.tcp.MessageContext;
import com.google.protobuf.MessageLite;
import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.session.Session;

public class GameMessageContext<Req extends MessageLite> extends MessageContext<Req, CmdGameInfo.CmdClientAppendData, Session> {

    /**
     * Set by GameBaseHandler for logged-in sessions. GameBaseAdvanceHandler never sets it, so it
     * stays null there.
     */
    private Role role;

    public GameMessageContext(int messageId, int clientIndex, Req data, CmdGameInfo.CmdClientAppendData appendData, Session session) {
        super(messageId, clientIndex, data, appendData, session);
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void error(String tips) {
        CmdGameInfo.CmdTips.Builder builder = CmdGameInfo.CmdTips.newBuilder();
        builder.setContent(tips);
        result = false;
        cmdList.add(new CmdInfo(messageId, builder.build().toByteString()));
    }

    /**
     * Sends a CmdCommonTips holding a CmdI18N message instead of a plain-text CmdTips.
     */
    public void error(CmdGameInfo.CmdI18N tips) {
        CmdGameInfo.CmdCommonTips.Builder builder = CmdGameInfo.CmdCommonTips.newBuilder();
        builder.setContent(tips);
        result = false;
        cmdList.add(new CmdInfo(messageId, builder.build().toByteString()));
    }
}
