/*
 * Checks under Robolectric that ParcelCreator turns each numbered type into its class and rejects
 * malformed input with ParseException. The private writers build the layout by hand. Every field
 * starts with an int whose low 16 bits are the id and whose high 16 bits are the size, or 0xFFFF
 * with the size in the next int. An object is such a field with id OBJECT wrapping its own fields.
 * decode wraps the given fields in one object, rewinds, decodes and asserts that the whole parcel
 * was consumed. refused runs the same steps but expects the exception and returns its message.
 */
package parcel.creators;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.WorkSource;

import b6.ParseException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v4.ActivityUpdate;
import v4.LocationStatus;
import v4.SettingsRequest;
import v4.SettingsResult;
import v4.SettingsStates;
import x3.BinderWrapper;
import x3.ResolvableResult;
import x3.Session;
import x4.ClientEvent;
import x4.ClientEventDetail;
import x4.ClientEventResult;
import x4.StringListHolder;
import x5.Extras;
import y3.Details;
import y3.PendingStatus;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    /**
     * Object headers use this value as their id, so a reader first expects a header whose low 16
     * bits are 0x4F45; objectsMustBeWhereAndAsLongAsTheirHeaderSays shows what happens to any
     * other id.
     */
    private static final int OBJECT = 0x4F45;

    // Writes one field (or, with id OBJECT, one object) in the long size form around what body writes.
    private static void put(Parcel p, int id, Consumer<Parcel> body) {
        // The size is not known until body has run, so a 0 placeholder is written and patched
        // afterwards.
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        int start = p.dataPosition();
        body.accept(p);
        int end = p.dataPosition();
        // start - 4 is the placeholder. The size counts only body's bytes: a writeInt body gives 4
        // and a writeLong body 8, never the 8 header bytes in front.
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        // Moving back to the end makes the next write follow this field instead of overwriting the
        // body.
        p.setDataPosition(end);
    }

    // A field whose size sits in its header.
    private static void sized(Parcel p, int id, int size) {
        // The size has to fit in 16 bits and must not be 0xFFFF, which the reader would take as
        // the long form. Tests below also pair it with a different number of following bytes to
        // provoke refusals.
        p.writeInt(size << 16 | id);
    }

    private static void putInt(Parcel p, int id, int value) {
        sized(p, id, 4);
        p.writeInt(value);
    }

    private static void putLong(Parcel p, int id, long value) {
        sized(p, id, 8);
        p.writeLong(value);
    }

    private static void putString(Parcel p, int id, String value) {
        put(p, id, q -> q.writeString(value));
    }

    // A typed list or array: count, then each object behind a non-null mark.
    private static void putObjects(Parcel p, int id, Consumer<Parcel> object, int count) {
        put(p, id, q -> {
            q.writeInt(count);
            for (int i = 0; i < count; i++) {
                q.writeInt(1);
                object.accept(q);
            }
        });
    }

    private static void object(Parcel p, Consumer<Parcel> fields) {
        put(p, OBJECT, fields);
    }

    // An object with one field nobody reads, as the CREATOR-only types get it.
    private static void opaque(Parcel p) {
        object(p, q -> putString(q, 1, "opaque"));
    }

    private static Object decode(int type, Consumer<Parcel> fields) {
        Parcel p = Parcel.obtain();
        object(p, fields);
        p.setDataPosition(0);
        Object value = new ParcelCreator(type).createFromParcel(p);
        // A decoder that stops early or reads past the object leaves the position off the data
        // size, and this check fails.
        assertEquals(p.dataSize(), p.dataPosition());
        return value;
    }

    @Test
    public void googleSignInAccount() {
        Uri photo = Uri.parse("https://example.test/p.png");
        GoogleSignInAccount a = (GoogleSignInAccount) decode(0, p -> {
            for (int id : new int[] {2, 3, 4, 5, 7, 9, 11, 12}) {
                putString(p, id, "s" + id);
            }
            put(p, 6, q -> photo.writeToParcel(q, 0));
            putLong(p, 8, 1234L);
            putObjects(p, 10, q -> object(q, s -> {
                // Scope.CREATOR keeps only field 2, so this field 1 goes through skipUnknownField.
                // The second scope decodes only if that skip lands exactly on the first scope's
                // end.
                putInt(s, 1, 1);
                putString(s, 2, "email");
            }), 2);
        });
        assertEquals(Arrays.asList("s2", "s3", "s4", "s5", "s7", "s9", "s11", "s12"), Arrays.asList(a.id, a.idToken,
                a.email, a.displayName, a.serverAuthCode, a.obfuscatedIdentifier, a.givenName, a.familyName));
        assertEquals(photo, a.photoUrl);
        assertEquals(1234L, a.expirationTime);
        assertEquals(2, a.scopes.size());
        assertEquals("email", a.scopes.get(1).scopeUri);
    }

    @Test
    public void activityUpdate() {
        ActivityUpdate u = (ActivityUpdate) decode(1, p -> {
            putLong(p, 1, 60_000L);
            putInt(p, 2, 2);
            // The 1 written here is what makes bypass read true.
            putInt(p, 3, 1);
            put(p, 5, ParcelCreatorTest::opaque);
        });
        assertEquals(60_000L, u.maxAge);
        assertEquals(2, u.granularity);
        assertTrue(u.bypass);
        assertNotNull(u.clientInfo);
        // An object with no fields yields the defaults: maxAge Long.MAX_VALUE and a null
        // clientInfo.
        ActivityUpdate empty = (ActivityUpdate) decode(1, p -> { });
        assertEquals(Long.MAX_VALUE, empty.maxAge);
        assertNull(empty.clientInfo);
    }

    private static void locationStatus(Parcel p, int status) {
        object(p, q -> {
            putInt(q, 1, status);
            putInt(q, 2, 3);
            putLong(q, 3, 10L);
            putLong(q, 4, 20L);
        });
    }

    @Test
    public void locationAvailability() {
        LocationAvailability a = (LocationAvailability) decode(2, p -> {
            putInt(p, 1, 0);
            putInt(p, 2, 2);
            putLong(p, 3, 99L);
            putInt(p, 4, 1001);
            putObjects(p, 5, q -> locationStatus(q, 7), 2);
            // Field 6 is not asserted, but decode's end check still requires it to be read or
            // skipped.
            putInt(p, 6, 1);
        });
        // a0 comes from field 4, where 1001 was written, while field 1 gives cellStatus. With
        // field 4 absent, a0 is 1000, as the last line checks.
        assertEquals(1001, a.a0);
        assertEquals(0, a.cellStatus);
        assertEquals(2, a.wifiStatus);
        assertEquals(99L, a.elapsedRealtime);
        assertEquals(2, a.statuses.length);
        assertEquals(7, a.statuses[1].status);
        assertEquals(1000, ((LocationAvailability) decode(2, p -> { })).a0);
    }

    private static void locationRequest(Parcel q) {
        putInt(q, 1, 100);
        putLong(q, 2, 1000L);
        putLong(q, 3, 500L);
        putLong(q, 5, 9000L);
        putInt(q, 6, 5);
        // There is no float writer, so the 4-byte header is written raw before the float.
        sized(q, 7, 4);
        q.writeFloat(2.5F);
        putLong(q, 8, 3000L);
        putInt(q, 9, 1);
        putLong(q, 10, 60_000L);
        putLong(q, 11, 700L);
        putInt(q, 12, 1);
        putInt(q, 13, 2);
        putInt(q, 15, 1);
        // The WorkSource goes in as its own parcel body; the test checks it by equality with a
        // fresh WorkSource(10_042).
        put(q, 16, w -> new WorkSource(10_042).writeToParcel(w, 0));
        put(q, 17, ParcelCreatorTest::opaque);
    }

    @Test
    public void locationRequest() {
        LocationRequest r = (LocationRequest) decode(3, ParcelCreatorTest::locationRequest);
        // Both lists follow ids 1, 2, 3, 8, 5, 10, 6, 11, 12, 13. For example, 3000 from field 8
        // is maxUpdateDelay and 9000 from field 5 is expiration.
        assertEquals(Arrays.asList(100L, 1000L, 500L, 3000L, 9000L, 60_000L, 5L, 700L, 1L, 2L),
                Arrays.asList((long) r.priority, r.interval, r.minUpdateInterval, r.maxUpdateDelay, r.expiration,
                        r.duration, (long) r.maxUpdates, r.maxUpdateAge, (long) r.granularity, (long) r.throttleBehavior));
        assertEquals(2.5F, r.minUpdateDistance, 0F);
        assertTrue(r.waitForAccurateLocation);
        assertTrue(r.bypass);
        assertEquals(new WorkSource(10_042), r.workSource);
        assertNotNull(r.clientInfo);
        // With no fields the decoder supplies every default below, and workSource is an empty
        // WorkSource rather than null.
        LocationRequest d = (LocationRequest) decode(3, p -> { });
        assertEquals(Arrays.asList(102L, 3600000L, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE,
                (long) Integer.MAX_VALUE, -1L, 0L, 0L), Arrays.asList((long) d.priority, d.interval,
                d.minUpdateInterval, d.maxUpdateDelay, d.expiration, d.duration, (long) d.maxUpdates,
                d.maxUpdateAge, (long) d.granularity, (long) d.throttleBehavior));
        assertEquals(0F, d.minUpdateDistance, 0F);
        assertFalse(d.waitForAccurateLocation || d.bypass);
        assertEquals(new WorkSource(), d.workSource);
        assertNull(d.clientInfo);
    }

    @Test
    public void locationResult() {
        Location here = new Location("gps");
        here.setLatitude(1.5);
        // The typed list is count 1, mark 1, then Location's own parcel form.
        LocationResult r = (LocationResult) decode(4, p -> putObjects(p, 1, q -> here.writeToParcel(q, 0), 1));
        assertEquals(1.5, r.locations.get(0).getLatitude(), 0);
        // Without field 1 the result holds the shared LocationResult.Y list itself, which is why
        // the check is by identity.
        assertSame(LocationResult.Y, ((LocationResult) decode(4, p -> { })).locations);
    }

    @Test
    public void settingsRequest() {
        SettingsRequest r = (SettingsRequest) decode(5, p -> {
            // Each listed request is a full object with its own header. That is unlike decode(3,
            // ...), which adds the one header around the fields.
            putObjects(p, 1, q -> object(q, ParcelCreatorTest::locationRequest), 1);
            putInt(p, 2, 1);
            putInt(p, 3, 0);
        });
        assertEquals(1000L, r.requests.get(0).interval);
        assertTrue(r.alwaysShow);
        assertFalse(r.needBle);
    }

    private static void settingsStates(Parcel p) {
        for (int id = 1; id <= 6; id++) {
            // id % 2 gives 1, 0, 1, 0, 1, 0 for ids 1 to 6. These match the expected flags in
            // field order: gpsUsable, networkUsable, bleUsable, gpsPresent, networkPresent,
            // blePresent.
            putInt(p, id, id % 2);
        }
    }

    private static boolean[] flags(SettingsStates s) {
        return new boolean[] {s.gpsUsable, s.networkUsable, s.bleUsable, s.gpsPresent, s.networkPresent, s.blePresent};
    }

    @Test
    public void settingsResultAndStates() {
        boolean[] expected = {true, false, true, false, true, false};
        assertArrayEquals(expected, flags((SettingsStates) decode(7, ParcelCreatorTest::settingsStates)));
        SettingsResult r = (SettingsResult) decode(6, p -> {
            // A nested object is a long-form field whose body is another object: put writes the
            // field, and object writes the header inside it.
            put(p, 1, q -> object(q, s -> {
                putInt(s, 1, 16);
                // Status.CREATOR reads only field 1, so this message field is skipped.
                putString(s, 2, "message");
            }));
            put(p, 2, q -> object(q, ParcelCreatorTest::settingsStates));
        });
        assertEquals(16, r.status.statusCode);
        assertArrayEquals(expected, flags(r.states));
    }

    @Test
    public void locationStatus() {
        Parcel p = Parcel.obtain();
        locationStatus(p, 4);
        p.setDataPosition(0);
        // Decoding directly, without decode(), means the end-of-parcel check is not made here.
        LocationStatus s = (LocationStatus) new ParcelCreator(8).createFromParcel(p);
        assertEquals(Arrays.asList(4L, 3L, 10L, 20L),
                Arrays.asList((long) s.status, (long) s.secondaryStatus, s.timestamp, s.secondaryTimestamp));
    }

    @Test
    public void intents() {
        Intent intent = new Intent("act.RESOLVE");
        ResolvableResult r = (ResolvableResult) decode(9, p -> put(p, 1, q -> intent.writeToParcel(q, 0)));
        assertEquals("act.RESOLVE", r.intent.getAction());
        ClientEvent e = (ClientEvent) decode(12, p -> {
            putInt(p, 1, 2);
            putInt(p, 2, -1);
            put(p, 3, q -> intent.writeToParcel(q, 0));
        });
        assertEquals(2, e.version);
        assertEquals(-1, e.resultCode);
        assertEquals("act.RESOLVE", e.intent.getAction());
    }

    @Test
    public void binderWrapperHasNoObjectHeader() {
        Binder binder = new Binder();
        Parcel p = Parcel.obtain();
        // BinderWrapper's parcel holds only the binder, with no object header. Under Robolectric
        // the same Binder instance comes back, hence assertSame.
        p.writeStrongBinder(binder);
        p.setDataPosition(0);
        assertSame(binder, ((BinderWrapper) new ParcelCreator(10).createFromParcel(p)).binder);
    }

    @Test
    public void session() {
        Session s = (Session) decode(11, p -> {
            for (int id : new int[] {1, 2, 3, 4, 5, 7}) {
                putString(p, id, "s" + id);
            }
            putInt(p, 6, 42);
        });
        assertEquals(Arrays.asList("s1", "s2", "s3", "s4", "s5", "s7"),
                Arrays.asList(s.first, s.second, s.third, s.fourth, s.fifth, s.last));
        assertEquals(42, s.number);
    }

    @Test
    public void stringListHolder() {
        StringListHolder h = (StringListHolder) decode(13, p -> {
            put(p, 1, q -> q.writeStringList(List.of("a", "b")));
            putString(p, 2, "text");
        });
        assertEquals(List.of("a", "b"), h.values);
        assertEquals("text", h.text);
        // A field 1 of size 0 with no bytes after it gives null values, not an empty list.
        assertNull(((StringListHolder) decode(13, p -> sized(p, 1, 0))).values);
    }

    @Test
    public void clientEventResultAndDetail() {
        ClientEventResult r = (ClientEventResult) decode(14, p -> {
            putInt(p, 1, 3);
            put(p, 2, ParcelCreatorTest::opaque);
        });
        assertEquals(3, r.version);
        assertNotNull(r.info);
        ClientEventDetail d = (ClientEventDetail) decode(15, p -> {
            putInt(p, 1, 4);
            // This status takes its code from field 2, where 8 is written. The Status in
            // settingsResultAndStates reads its code from field 1.
            put(p, 2, q -> object(q, s -> putInt(s, 2, 8)));
            put(p, 3, ParcelCreatorTest::opaque);
        });
        assertEquals(4, d.version);
        assertEquals(8, d.status.statusCode);
        assertNotNull(d.options);
    }

    @Test
    public void extras() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        Extras e = (Extras) decode(16, p -> put(p, 2, q -> q.writeBundle(bundle)));
        assertEquals("v", e.bundle.getString("k"));
    }

    @Test
    public void pendingStatus() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 1,
                new Intent("act.FIX"), PendingIntent.FLAG_IMMUTABLE);
        PendingStatus s = (PendingStatus) decode(17, p -> {
            putInt(p, 1, 1);
            putInt(p, 2, 6);
            put(p, 3, q -> intent.writeToParcel(q, 0));
            putString(p, 4, "resolve");
            putInt(p, 5, 9);
        });
        assertEquals(Arrays.asList(1, 6, 9), Arrays.asList(s.version, s.statusCode, s.extraCode));
        assertEquals(intent, s.pendingIntent);
        assertEquals("resolve", s.message);
    }

    @Test
    public void anyOtherTypeIsDetails() {
        // Type 18 is the first past the listed types, and 99 is far past them; both fall to
        // Details.
        for (int type : new int[] {18, 99}) {
            Details d = (Details) decode(type, p -> {
                putString(p, 1, "name");
                putInt(p, 2, 3);
                putLong(p, 3, 77L);
                putInt(p, 4, 1);
            });
            assertEquals("name", d.name);
            assertEquals(3, d.count);
            assertEquals(77L, d.version);
            assertTrue(d.flag);
        }
    }

    @Test
    public void newArrayOfEachType() {
        Class<?>[] types = {GoogleSignInAccount.class, ActivityUpdate.class, LocationAvailability.class,
                LocationRequest.class, LocationResult.class, SettingsRequest.class, SettingsResult.class,
                SettingsStates.class, LocationStatus.class, ResolvableResult.class, BinderWrapper.class, Session.class,
                ClientEvent.class, StringListHolder.class, ClientEventResult.class, ClientEventDetail.class,
                Extras.class, PendingStatus.class, Details.class};
        for (int type = 0; type < types.length; type++) {
            // Using type + 1 makes each length nonzero and different, so a creator that ignored
            // the length would fail. Index 18 has to give Details[].
            Object[] array = new ParcelCreator(type).newArray(type + 1);
            assertSame(types[type], array.getClass().getComponentType());
            assertEquals(type + 1, array.length);
        }
    }

    private static String refused(int type, Consumer<Parcel> writer) {
        Parcel p = Parcel.obtain();
        writer.accept(p);
        p.setDataPosition(0);
        // The call fails unless ParseException is thrown; its message is returned for exact
        // comparison.
        return assertThrows(ParseException.class, () -> new ParcelCreator(type).createFromParcel(p)).getMessage();
    }

    @Test
    public void longSizeFormAndUnknownFieldsAreRead() {
        Parcel p = Parcel.obtain();
        p.writeInt(0xFFFF0000 | OBJECT);
        // The 36 is made up of 12 for field 1 in long form (header, size, int), 16 for field 9
        // (header, size, long) and 8 for the short-form field 10.
        p.writeInt(36);
        put(p, 1, q -> q.writeInt(5));
        // Fields 9 and 10 are not among the ids 1 to 4 that locationStatus writes, so the reader
        // must skip them. No field 3 is written, yet timestamp is asserted as -1.
        put(p, 9, q -> q.writeLong(-1L));
        sized(p, 10, 4);
        p.writeInt(-1);
        p.setDataPosition(0);
        LocationStatus s = (LocationStatus) new ParcelCreator(8).createFromParcel(p);
        assertEquals(5, s.status);
        assertEquals(-1L, s.timestamp);
        // Position 44 means the whole object, its 8 header bytes included, was consumed.
        assertEquals(36 + 8, p.dataPosition());
    }

    @Test
    public void wrongSizesAreRefused() {
        // Field 1 is read as an int and field 3 as a long. Either one written at the other width
        // is refused, and the message gives the declared size in decimal and hex.
        assertEquals("Expected size 4 got 8 (0x8)", refused(8, p -> object(p, q -> putLong(q, 1, 1L))));
        assertEquals("Expected size 8 got 4 (0x4)", refused(8, p -> object(p, q -> putInt(q, 3, 1))));
        // Field 7 is LocationRequest's float. The 12 bytes behind it match the declared 12, so the
        // refusal comes from the size alone.
        assertEquals("Expected size 4 got 12 (0xc)", refused(3, p -> object(p, q -> {
            sized(q, 7, 12);
            q.writeFloat(1F);
            q.writeLong(0L);
        })));
    }

    @Test
    public void objectsMustBeWhereAndAsLongAsTheirHeaderSays() {
        // 0x4F46 is one past the object id, so the header is refused before any field is read.
        assertEquals("Expected object header. Got 0x4f46", refused(8, p -> put(p, OBJECT + 1, q -> { })));
        assertEquals("Overread allowed size end=8", refused(8, p -> {
            // A short-form object of size 4 ends at byte 8, but the long field after it runs to
            // 16, so reading it passes the end.
            sized(p, OBJECT, 4);
            putLong(p, 3, 1L);
        }));
        assertTrue(refused(8, p -> {
            // Size 40 would end at 44, while the parcel holds only 12 bytes: the 4-byte header and
            // one 8-byte int field.
            sized(p, OBJECT, 40);
            putInt(p, 1, 1);
        }).startsWith("Size read is invalid"));
    }

    @Test
    public void pendingStatusExtraCodeIsOptional() {
        // Field 5 of size 0 gives null, 4 bytes give the Integer, and 8 bytes are refused like any
        // int field.
        assertNull(((PendingStatus) decode(17, p -> sized(p, 5, 0))).extraCode);
        assertEquals(Integer.valueOf(7), ((PendingStatus) decode(17, p -> putInt(p, 5, 7))).extraCode);
        assertEquals("Expected size 4 got 8 (0x8)", refused(17, p -> object(p, q -> putLong(q, 5, 7L))));
    }
}
