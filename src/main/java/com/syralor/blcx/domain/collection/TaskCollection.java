/*
 * Holds task category ids shared across the code, plus static service instances created when the
 * class is loaded.
 */
package com.syralor.blcx.domain.collection;

import com.syralor.blcx.service.activity.ActivitySevenDaysService;
import com.syralor.blcx.service.dayWeekMonthGift.DayWeekMonthGiftService;
import com.syralor.blcx.service.fund.FundService;
import com.syralor.blcx.service.hero.HeroService;
import com.syralor.blcx.service.specialGift.SpecialGiftService;

public class TaskCollection {

    /**
     * These are the task category codes 0 to 3. The last one is used for heroes.
     */
    public static final int dailyTask = 0;
    public static final int weeklyTask = 1;
    public static final int achievementTask = 2;
    public static final int hero = 3;

    /**
     * These are single shared instances built once during class initialization and used through
     * static access.
     */
    public static DayWeekMonthGiftService dayWeekMonthGiftService = new DayWeekMonthGiftService();
    public static ActivitySevenDaysService activitySevenDaysService = new ActivitySevenDaysService();
    public static SpecialGiftService specialGiftService = new SpecialGiftService();
    public static FundService fundService = new FundService();
    public static HeroService heroService = new HeroService();

    /**
     * The body is empty, but calling it forces the class to initialize, which constructs the
     * services above.
     */
    public static void init(){
    }
}
