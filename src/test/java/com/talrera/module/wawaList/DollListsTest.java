package com.talrera.module.wawaList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talrera.bean.MainDolls;
import com.talrera.bean.other.EnterRoomInfo;
import com.talrera.module.main.NewMainAdapter;
import com.talrera.module.main.HomePageTest;
import com.talrera.module.wwj.WaWaLiveRoomActivity;
import com.talrera.util.APPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.AppTest;
import launcher.Host;
import standin.Home;

/** A topic's dolls (SpecialTopicActivity) and a doll's machines (WaWaListActivity), into a room. */
@RunWith(RobolectricTestRunner.class)
public class DollListsTest extends AppTest {

    @Test
    public void aTopicShowsTheServersDolls() {
        HomePageTest.toHome(host, "13900009501");
        Home.Topic topic = Host.server().state.home.topics.get(0);
        assertTrue(host.screen().contains(topic.title));

        host.click("ru");

        SpecialTopicActivity page = (SpecialTopicActivity) host.top();
        StringBuilder shown = new StringBuilder(), served = new StringBuilder();
        // Both lists are joined into space-separated names, so one equality checks count, names
        // and order at once.
        for (Home.Doll d : topic.dolls) served.append(d.name).append(' ');
        // The adapter data is exactly what the topic's RecyclerView was given to show.
        for (MainDolls d : ((NewMainAdapter) page.recyclerView.getAdapter()).getData()) shown.append(d.getDollName()).append(' ');
        assertEquals(served.toString(), shown.toString());
        assertTrue(host.screen().contains(topic.dolls.get(0).name));
    }

    @Test
    public void aDollsMachineListShowsItsMachinesAndATapEntersThatMachine() {
        HomePageTest.toHome(host, "13900009502");
        Home.Doll bear = Host.server().state.home.byName("小熊公仔");

        HomePageTest.toDolls(host);
        host.tap("小熊公仔");

        assertTrue(host.top() instanceof WaWaListActivity);
        String screen = host.screen();
        // Each machine must be listed as its machineId followed by 号机.
        for (Home.Machine m : bear.machines) assertTrue(screen, screen.contains(m.machineId + "号机"));

        // The room is another job's: here the tap is followed only as far as the room it starts.
        host.find("ti").performClick();
        host.settle();
        // getNextStartedActivity hands back the Intent the tap started, without the room being
        // launched.
        Intent room = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(WaWaLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The info extra is a serialized EnterRoomInfo; it must name the bear's first machine's
        // room and the bear's dollId.
        EnterRoomInfo entered = (EnterRoomInfo) room.getSerializableExtra("info");
        assertEquals(bear.machines.get(0).roomId, entered.roomInfo.roomId);
        assertEquals(bear.dollId, entered.roomInfo.dollId);
    }

    @Test
    public void listOrRoomOpensTheRoomOfADollWithOneMachineAndTheMachineListOtherwise() {
        host.signIn("13900009503");
        Home home = Host.server().state.home;
        Home.Doll rabbit = home.byName("兔子挂件"), bear = home.byName("小熊公仔");

        // For the rabbit the link must start a room with its first machine's roomId; for the bear
        // it must start WaWaListActivity with the bear's dollId extra.
        APPUtils.dealUrl(host.top(), "app://listOrRoom&dollId=" + rabbit.dollId);
        host.settle();
        Intent room = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(rabbit.machines.get(0).roomId, ((EnterRoomInfo) room.getSerializableExtra("info")).roomInfo.roomId);

        APPUtils.dealUrl(host.top(), "app://listOrRoom&dollId=" + bear.dollId);
        host.settle();
        Intent list = shadowOf(host.top()).getNextStartedActivity();
        assertEquals(WaWaListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(bear.dollId, list.getStringExtra("dollId"));
    }
}
