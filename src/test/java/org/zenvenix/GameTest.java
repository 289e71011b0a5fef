/*
 * Robolectric tests of the game shell. Each test starts AppActivity and plays lines as
 * Start.handle would. It reads the outcome from log lines grouped by tag, from the activity
 * itself, or from a shadow that records analytics calls. Lua callbacks are observed as
 * Cocos2dxLuaJavaBridge log lines.
 */
package org.zenvenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    static AppActivity start() {
        // setup takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Starts the game and plays the lines as the start does. */
    static AppActivity play(String... lines) {
        AppActivity activity = start();
        for (String line : lines) {
            Start.handle(activity, line);
        }
        return activity;
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Collects the message text of every log line with that tag, in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> luaButtons() {
        List<String> buttons = new ArrayList<>();
        for (String call : logs("Cocos2dxLuaJavaBridge")) {
            // Keeps only the btnName of userClickBtn calls; a line without one stays whole,
            // because replaceAll then changes nothing.
            buttons.add(call.replaceAll(".*userClickBtn\",\"btnName\":\"(\\w+)\".*", "$1"));
        }
        return buttons;
    }

    @Test
    public void startSetsUpTheSdksAndPassesOnTheLifecycle() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        assertSame(game.get(), AppActivity.s_instance);
        // setup gives init and the first onResume. The two pauses, the one resume and destroy each
        // add one line, and stop adds none.
        game.pause().resume().pause().stop().destroy();
        String activity = " org.cocos2dx.lua.AppActivity";
        assertEquals(Arrays.asList("init" + activity, "onResume" + activity, "onPause" + activity,
                "onResume" + activity, "onPause" + activity, "onDestroy" + activity), logs("StatSDK"));
        assertEquals(1, logs("UpdateService").size());
    }

    @Test
    public void luaBridgeDispatchesAndLogsWhatItCannot() {
        // Covers bad JSON, a missing action, an unknown action and two known ones; none of them
        // calls back into Lua.
        play("{bad", "{\"params\":{}}", "{\"action\":\"nope\"}", "{\"action\":\"gengDuoBtnClick\"}",
                "{\"action\":\"tuiChuBtnClick\"}");
        assertTrue(logs("AndroidLuaHelper").containsAll(Arrays.asList("parse json error: {bad", "call sdk error:")));
        assertEquals(Arrays.asList("unknow actionnope", "handleGengDuoBtnClick", "handleTuiChuBtnClick"), logs("SdkHandler"));
        assertEquals(0, logs("Cocos2dxLuaJavaBridge").size());
    }

    @Test
    public void channelConfigGoesToLua() {
        play("{\"action\":\"pullQuDaoSdkConfig\"}");
        String call = logs("Cocos2dxLuaJavaBridge").get(0);
        assertTrue(call, call.startsWith("__android_sdk_java2lua {\"action\":\"pullQuDaoSdkConfigCallBack\",\"qudao\":\"aiyouxi\""));
    }

    @Test
    public void signCheckRefusesAndFinishes() {
        assertTrue(play("{\"action\":\"checkSignKeyId\"}").isFinishing());
    }

    @Test
    public void tapIsMappedFromDesignToScreen() {
        // The point 284,160 in design coordinates lands at 480,810 on screen, sent as a down, a
        // move and an up.
        play("{\"action\":\"clickInScreenPosition\",\"params\":{\"x\":284,\"y\":160}}");
        assertEquals(Arrays.asList("down 0 at 480.0,810.0", "move [0] at [480.0],[810.0]", "up 0 at 480.0,810.0"),
                logs("Cocos2dxRenderer"));
    }

    @Test
    public void keysGoToLua() {
        // Seven keys give six buttons, because menu sends nothing to Lua.
        play("dpad_up", "dpad_down", "dpad_left", "dpad_right", "dpad_center", "menu", "back");
        assertEquals(Arrays.asList("up", "down", "left", "right", "center", "back"), luaButtons());
    }

    @Test
    public void stickMovesGoToLuaWhenBackAtCentre() {
        // (-1, 0) gives left and (0.2, 0.8) gives down; (0.1, 0) stays inside the 0.5 dead zone
        // and sends nothing.
        play("stick -1 0", "stick 0.2 0.8", "stick 0.1 0");
        assertEquals(Arrays.asList("left", "down"), luaButtons());
    }

    @Test
    public void tmallInputComesOnceThroughTheDeviceService() {
        // The model is set before play starts the activity. Each input still yields one button,
        // even though Start.handle feeds both the activity and the device service.
        ShadowBuild.setModel("Tmall");
        play("dpad_up", "stick 1 0");
        assertEquals(Arrays.asList("up", "right"), luaButtons());
    }

    @Implements(UMGameAgent.class)
    public static class ShadowUMGameAgent {
        /**
         * The list is static, so the test that reads it clears it first.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void startLevel(String level) {
            calls.add("start " + level);
        }

        @Implementation
        protected static void finishLevel(String level) {
            calls.add("finish " + level);
        }

        @Implementation
        protected static void failLevel(String level) {
            calls.add("fail " + level);
        }

        @Implementation
        protected static void pay(double money, String item, int number, double price, int source) {
            // Only the item and the money are recorded.
            calls.add(item + " " + money);
        }
    }

    @Test
    @Config(shadows = ShadowUMGameAgent.class)
    public void statRecordsEventsLevelsAndPays() {
        ShadowUMGameAgent.calls.clear();
        List<String> lines = new ArrayList<>();
        for (String event : new String[]{"enter_5", "succeed_5", "fail_5", "SignInTreasureBuySucceed_111", "SignInTreasureBuySucceed_1",
                "yuanBuySucceed_12", "yuanLiangCaoBuySucceed_30", "unlockQunXiongJiangSucceed", "share"}) {
            lines.add("{\"action\":\"stat\",\"params\":{\"event\":\"" + event + "\",\"extra\":1}}");
        }
        play(lines.toArray(new String[0]));
        assertTrue(logs("StatSDK").containsAll(Arrays.asList("onEvent enter_5", "onEvent share")));
        // The nine events give three level calls and five pays, and StatSDK logs onEvent for both
        // enter_5 and share.
        assertEquals(Arrays.asList("start level-5", "finish level-5", "fail level-5", "pay1 0.1", "pay2 1.0",
                "pay5 12.0", "pay8 30.0", "pay12 30.0"), ShadowUMGameAgent.calls);
    }
}
