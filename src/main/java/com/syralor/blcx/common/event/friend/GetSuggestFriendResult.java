/*
 * Carries a list of FriendBase profiles; Lombok generates the accessors.
 */
package com.syralor.blcx.common.event.friend;

import com.syralor.blcx.common.entity.friend.FriendBase;
import lombok.Data;

import java.util.List;

/**
 * center返回的推荐好友
 */
@Data
public class GetSuggestFriendResult {
    private List<FriendBase> suggestFriendList;
}
