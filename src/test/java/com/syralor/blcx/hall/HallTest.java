/*
 * Checks the hall role list a player gets: its friend first, then roles the center suggests, each
 * placed on its own walkable point inside the configured refresh square. The setup order matters:
 * a and b become friends, centerWith waits until the center holds all three roles, and
 * PerHourTwentyWorker runs before the hall is requested. The expected size and membership are
 * computed from the same center suggestions and the hall config, not fixed.
 */
package com.syralor.blcx.hall;

import com.syralor.blcx.GameClient;
import com.syralor.blcx.cmd.CmdHallInfo;
import com.syralor.blcx.cmd.CmdHallMsg;
import com.syralor.blcx.common.entity.friend.FriendBase;
import com.syralor.blcx.domain.cache.CacheFactory;
import com.syralor.blcx.domain.res.ResManagerCollection;
import com.syralor.blcx.domain.res.res.hall.HallConfigRes;
import com.syralor.blcx.executor.PerHourTwentyWorker;
import com.syralor.blcx.service.hall.HallService;
import com.syralor.blcx.service.hall.Point;

import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static com.syralor.blcx.friends.Social.*;
import static org.junit.jupiter.api.Assertions.*;

class HallTest {

    @Test
    void hallShowsFriendsFirstThenSuggestionsOnDistinctWalkablePoints() throws Exception {
        try (GameClient a = GameClient.login(); GameClient b = GameClient.login(); GameClient c = GameClient.login()) {
            befriend(a, b);
            var center = centerWith(List.of(a.roleId, b.roleId, c.roleId));
            new PerHourTwentyWorker().run();
            Set<Long> suggestable = center.suggest(1).stream().map(FriendBase::getRoleId).collect(Collectors.toSet());
            // The requester cannot appear as a suggestion, and b is already shown as a friend, so
            // both are removed from the suggestion pool.
            suggestable.removeAll(List.of(a.roleId, b.roleId));

            List<CmdHallInfo.CmdHallRole> shown = a.request(HALL, CmdHallMsg.CmdGetHallRoleListReqMsg.getDefaultInstance())
                    .get(HALL, CmdHallMsg.CmdGetHallRoleListRspMsg.parser()).getTlHallRoleList();
            HallConfigRes hall = ResManagerCollection.hallResManager.getHallConfig();
            // The list size is the configured cap or one friend plus every suggestion, whichever
            // is smaller; for example, a cap of 10 with 3 suggestable roles gives 4.
            assertEquals(Math.min(hall.getShowRoleNum(), 1 + suggestable.size()), shown.size());
            assertEquals(b.roleId, shown.get(0).getRoleId());
            assertEquals(CacheFactory.roleCache.get(b.roleId).getName(), shown.get(0).getRoleName());
            assertTrue(suggestable.containsAll(shown.subList(1, shown.size()).stream().map(CmdHallInfo.CmdHallRole::getRoleId).toList()));

            Set<List<Integer>> points = new HashSet<>();
            // Half the side of the refresh square; for example, a side of 20 allows x and y within
            // 10 of the refresh centre.
            int half = hall.getRefreshSideLength() / 2;
            for (CmdHallInfo.CmdHallRole r : shown) {
                int x = r.getPoint().getX(), y = r.getPoint().getY();
                // A set add returns false on a repeated coordinate pair, so any two roles sharing
                // a point fail the test.
                assertTrue(points.add(List.of(x, y)), "point used twice: " + r.getPoint());
                assertTrue(Math.abs(x - hall.getRefreshCenterX()) <= half && Math.abs(y - hall.getRefreshCenterY()) <= half);
                assertTrue(HallService.getInstance().checkCanMarch(new Point(x, y)));
                assertFalse(hall.getNotWalkArea().contains(List.of(x, y)));
            }
        }
    }
}
