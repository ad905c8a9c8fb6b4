/*
 * Base for GM commands. Each command keeps its template, description and usage examples, and
 * implements exec to act on the role with the parsed parameters and the request context, returning
 * a goods list. CommandParameters trims the raw command text, splits it on runs of whitespace and
 * then reads arguments by position.
 */
package com.syralor.blcx.service.gm;

import com.syralor.blcx.cmd.CmdGameInfo;
import com.syralor.blcx.cmd.CmdSystemMsg.CmdSystemGmReqMsg;
import com.syralor.blcx.domain.model.game.role.Role;
import com.syralor.blcx.handler.GameMessageContext;

import java.util.List;

/**
 * GM指令：模板的第一个词是指令名，GmService按前缀匹配
 */
public abstract class GmCommand {
    private final String commandTemplate;
    private final String description;
    private final String[] examples;

    public GmCommand(String commandTemplate, String description, String... examples) {
        this.commandTemplate = commandTemplate;
        this.description = description;
        // The varargs array is stored as passed and getExamples returns that same array.
        this.examples = examples;
    }

    public abstract List<CmdGameInfo.CmdGoods> exec(Role role, CommandParameters parameters,
                                                    GameMessageContext<CmdSystemGmReqMsg> context);

    public String getCommandTemplate() {
        return commandTemplate;
    }

    public String getDescription() {
        return description;
    }

    public String[] getExamples() {
        return examples;
    }

    /**
     * GM指令参数，按空白拆分，第0个为指令名
     */
    public static class CommandParameters {
        private final String[] parameters;

        public CommandParameters(String cmd) {
            // For example, "  add 1001   5 " gives [add, 1001, 5], so getInt(2) is 5. An empty
            // command gives a single empty string.
            this.parameters = cmd.trim().split("\\s+");
        }

        public String getString(int index) {
            return parameters[index];
        }

        public int getInt(int index) {
            // An index past the end throws ArrayIndexOutOfBoundsException, and non-numeric text
            // throws NumberFormatException.
            return Integer.parseInt(parameters[index]);
        }

        public long getLong(int index) {
            return Long.parseLong(parameters[index]);
        }

        public int length() {
            return parameters.length;
        }
    }
}
