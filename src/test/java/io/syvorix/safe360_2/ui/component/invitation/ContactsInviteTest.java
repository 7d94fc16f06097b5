package io.syvorix.safe360_2.ui.component.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;

/**
 * Inviting from the contacts tab: with READ_CONTACTS granted the device contacts are listed, the
 * search field filters them, and a tap sends the invite code and its link by SMS (or by e-mail for
 * a contact without a phone number).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsInviteTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    /**
     * The device's contacts provider, which Robolectric does not have: the contacts, e-mail and
     * phone tables ContactsLoader queries, in an in-memory SQLite database.
     */
    public static class DeviceContacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
            db.execSQL("CREATE TABLE emails (contact_id INTEGER, data1 TEXT)");
            db.execSQL("CREATE TABLE phones (contact_id INTEGER, data1 TEXT)");
            db.execSQL("INSERT INTO contacts VALUES (1, 'Anna Berg', 1), (2, 'Bruno Costa', 0), (3, 'Anders Dahl', 0)");
            db.execSQL("INSERT INTO phones VALUES (1, '+15550100')");
            db.execSQL("INSERT INTO emails VALUES (2, 'bruno@test.example'), (3, 'anders@test.example')");
            return true;
        }

        private static String table(Uri uri) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) return "contacts";
            if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI)) return "emails";
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) return "phones";
            throw new IllegalArgumentException("not a contacts table: " + uri);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ShareInvitationCodeActivity share;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        StandIn.signUp("contacts-" + System.nanoTime() + "@test.example");
        share = Robolectric.buildActivity(ShareInvitationCodeActivity.class).setup().get();
        StandIn.until("the invite code", () -> share.getInviteCodePublishRelay().hasValue());
        StandIn.until("the contacts list", () -> {
            list = share.findViewById(R.id.rv_contacts);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
    }

    /** Types the search text and taps the only contact left; returns the message the chooser got. */
    private Intent searchAndTap(String search, String name) throws Exception {
        ((EditText) share.findViewById(R.id.edt_search)).setText(search);
        StandIn.until("the filter", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertNotNull("no row shown", row);
        assertEquals(name, ((TextView) row.itemView.findViewById(R.id.txt_contact_name)).getText().toString());
        row.itemView.performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertNotNull("nothing started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String expectedMessage() {
        String code = share.getInviteCodePublishRelay().getValue().getCode();
        return "Join my family map with the invitation code " + code + ": https://invite.example/code/" + code;
    }

    @Test
    public void aContactWithAPhoneIsInvitedBySms() throws Exception {
        // The filter ignores case: "AN" keeps Anna Berg and Anders Dahl, "anna" only Anna, who has a phone.
        ((EditText) share.findViewById(R.id.edt_search)).setText("AN");
        StandIn.until("the filter", () -> list.getAdapter().getItemCount() == 2);
        Intent sms = searchAndTap("anna", "Anna Berg");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:+15550100"), sms.getData());
        assertEquals(expectedMessage(), sms.getStringExtra("sms_body"));
    }

    @Test
    public void aContactWithoutAPhoneIsInvitedByEmail() throws Exception {
        Intent mail = searchAndTap("bru", "Bruno Costa");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals("bruno@test.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(expectedMessage(), mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
