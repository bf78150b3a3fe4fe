/*
 * Drives the account screens the way a user would and checks what the server keeps. The first test
 * checks that each row of the account hub and of customization opens its own screen. The second
 * test edits the name, address and phone from the profile, then reopens each edit screen to see
 * the saved values. The third test changes the password and logs in with the new one. Each test
 * starts from account(), which seeds Ann with one camera and opens the account screen from home.
 * Each edit screen hands its result back through resultTo, so the profile screen sees the change.
 */
package com.galmeto.firstcampro.account;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account hub and the profile: from home's menu through each screen to the server and back. */
public class AccountJobsTest extends AccountTestBase {

    @Test
    public void accountAndCustomizationOpenEachScreen() {
        AccountActivity account = account();
        // rows[k] and screens[k] are paired by index, so a row added here needs its screen class
        // at the same position in the next array.
        int[] rows = {R.id.rl_personal_information, R.id.rl_my_device, R.id.rl_guest_account, R.id.rl_download};
        Class<?>[] screens = {PersonalInformationActivity.class, MyDevicesActivity.class, GuestAccountActivity.class,
                DownloadActivity.class};
        for (int k = 0; k < rows.length; k++) {
            // The account screen stays open across the loop, so each tap's started intent is read
            // before the next tap.
            tap(account.findViewById(rows[k]));
            assertEquals(screens[k].getName(), nextStarted(account).getComponent().getClassName());
        }
        // Customization is launched rather than only checked, because its own two rows are tapped
        // next.
        Activity customization = open(account, R.id.rl_customization);
        tap(customization.findViewById(R.id.rl_tag));
        assertEquals(TagActivity.class.getName(), nextStarted(customization).getComponent().getClassName());
        tap(customization.findViewById(R.id.rl_quick_setup));
        assertEquals(AccountQuickSetupActivity.class.getName(), nextStarted(customization).getComponent().getClassName());
    }

    @Test
    public void userNameAddressAndPhoneAreSavedAndShownAgain() {
        PersonalInformationActivity info = open(account(), R.id.rl_personal_information);
        // A filled registration time is the sign that the profile reply has arrived; the name
        // check below expects "ann", the value account() seeded on the server.
        waitUntil("the profile", () -> !textOf(info.findViewById(R.id.tv_registration_time)).trim().isEmpty());

        ModifyInformationActivity name = open(info, R.id.rl_username);
        assertEquals("ann", ((TextView) name.findViewById(R.id.et_modify_text)).getText().toString());
        ((TextView) name.findViewById(R.id.et_modify_text)).setText("annie");
        tap(name.findViewById(R.id.bt_save));
        // Saving the name shows no dialog here, unlike the address and the phone; resultTo waits
        // for the edit screen to finish before handing its result back.
        resultTo(info, name);

        ModifyInformationAddressActivity address = open(info, R.id.rl_address);
        ((TextView) address.findViewById(R.id.et_text_modify)).setText("1 Forest Road");
        tap(address.findViewById(R.id.bt_save));
        // The success dialog's OK is tapped first, and only then can resultTo see the address
        // screen finishing.
        confirmDialog(address.getString(R.string.modifyAddressSuccess));
        resultTo(info, address);

        ModifyPhoneActivity phone = open(info, R.id.rl_phone_number);
        // Waits until no progress dialog shows, so the phone screen's replies are in before the
        // area picker opens.
        settled();
        SelectPhoneAreaActivity areas = open(phone, R.id.rl_international_phone_area);
        ListView list = areas.findViewById(R.id.lv_select);
        // Position 4 in the area list; the row text checked below runs the country name and its
        // dialling code together.
        int finland = 4;
        assertEquals("Finland358", textOf(list.getAdapter().getView(finland, null, list)).trim());
        // Tapping row 0 and then Finland checks that the highlight moves: a highlight left on row
        // 0 would fail the loop's check at i = 0.
        tapItem(list, 0);
        tapItem(list, finland);
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter, with no view to reuse, so its colour comes
            // from the adapter's selection state.
            TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_content);
            assertEquals("row " + i + " highlighted", i == finland, row.getCurrentTextColor() == areas.getColor(R.color.orange));
        }
        back(phone, areas);
        ((TextView) phone.findViewById(R.id.et_modify_text)).setText("401234567");
        tap(phone.findViewById(R.id.bt_save));
        confirmDialog(phone.getString(R.string.modifyPhoneSuccess));
        resultTo(info, phone);

        // All three results are in, so this waits for the profile's reload replies before
        // reopening the edit screens.
        settled();
        ModifyInformationActivity name2 = open(info, R.id.rl_username);
        assertEquals("annie", ((TextView) name2.findViewById(R.id.et_modify_text)).getText().toString());
        ModifyInformationAddressActivity address2 = open(info, R.id.rl_address);
        assertEquals("1 Forest Road", ((TextView) address2.findViewById(R.id.et_text_modify)).getText().toString());
        ModifyPhoneActivity phone2 = open(info, R.id.rl_phone_number);
        // The phone field is checked only after the country list has loaded and Finland shows as
        // the chosen area.
        waitUntil("the countries", () -> textOf(phone2.findViewById(R.id.tv_phone_area)).contains("Finland"));
        assertEquals("401234567", ((TextView) phone2.findViewById(R.id.et_modify_text)).getText().toString());
    }

    @Test
    public void aChangedPasswordLogsIn() {
        PersonalInformationActivity info = open(account(), R.id.rl_personal_information);
        waitUntil("the profile", () -> !textOf(info.findViewById(R.id.tv_registration_time)).trim().isEmpty());
        ModifyPasswordActivity pwd = open(info, R.id.rl_modify_pwd);
        ((TextView) pwd.findViewById(R.id.et_current_pwd)).setText("secret12");
        ((TextView) pwd.findViewById(R.id.et_new_pwd)).setText("newpass34");
        ((TextView) pwd.findViewById(R.id.et_confirm_pwd)).setText("newpass34");
        tap(pwd.findViewById(R.id.bt_confirm));
        confirmDialog(pwd.getString(R.string.resetPassworsSuccess1));
        // The success dialog's OK closes the password screen.
        assertTrue(pwd.isFinishing());

        // A fresh login screen, built apart from the app's start, must accept the new password;
        // success is the start of the home screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_user)).setText("ann@example.com");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("newpass34");
        tap(login.findViewById(R.id.bt_login));
        assertEquals(Main2Activity.class.getName(), nextStarted(login).getComponent().getClassName());
    }
}
