/*
 * Batch of PlayerBase profiles tagged with a server id; Lombok @Data generates the accessors.
 */
package com.syralor.blcx.common.event.player;

import com.syralor.blcx.common.entity.player.PlayerBase;
import lombok.Data;

import java.util.List;

/**
 * 向center同步玩家数据
 */
@Data
public class PlayerUpdateRequestData {
    private int serverId;
    private List<PlayerBase> playerBases;
}
