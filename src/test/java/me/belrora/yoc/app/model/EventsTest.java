/*
 * Checks posting through the default EventBus via Events.instance, and Source2.invalidate.
 * Subscriber records events by type, an invalid-source event as its source. A subscriber
 * registered beforehand gets the plain event, the sticky one and a single invalid event despite
 * two invalidate calls. One registered afterwards with registerSticky gets only the sticky event.
 * The finally block unregisters both and removes the sticky event, since the default bus is shared
 * by other tests.
 */
package me.belrora.yoc.app.model;

import static org.junit.Assert.*;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events reach EventBus subscribers, a sticky one also a later subscriber; invalidate fires once. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    public static class Subscriber {
        final List<Object> got = new ArrayList<>();
        public void onEvent(Events.MessageLoadCompletedEvent e) { got.add(e); }
        public void onEvent(Events.ContactsSyncedEvent e) { got.add(e); }
        public void onEvent(Events.SourceInvalidEvent e) { got.add(e.getSource()); }
    }

    @Test
    public void firedEventsReachSubscribers() {
        EventBus bus = EventBus.getDefault();
        Subscriber now = new Subscriber(), later = new Subscriber();
        Object plain = new Events.MessageLoadCompletedEvent(), sticky = new Events.ContactsSyncedEvent();
        Source2 source = new Source2("s", "a@b.c", Source2.ItemType.MESSAGE, Source2.ChannelType.MESSAGE_EMAIL, null, null);
        bus.register(now);
        try {
            Events.instance.fireEvent(plain);
            Events.instance.fireStickyEvent(sticky);
            source.invalidate();
            // The second invalidate posts nothing: the source appears once.
            source.invalidate();
            // registerSticky delivers the latest sticky event of each subscribed type on
            // registration.
            bus.registerSticky(later);
            assertEquals(Arrays.asList(plain, sticky, source), now.got);
            assertEquals(Arrays.asList(sticky), later.got);
        } finally {
            bus.unregister(now);
            bus.unregister(later);
            bus.removeStickyEvent(sticky);
        }
    }
}
