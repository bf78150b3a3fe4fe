/*
 * Tests the customization lists as a user sees them: tags, and quick setups grouped under a camera
 * model. Items are added and renamed through one shared edit dialog, filled by enter(), and
 * deleted after a confirm dialog. Each test then opens the screen again to check that the server
 * kept the change. loaded() must run before any row is read, because rows appear only after the
 * progress page shows its content and no progress dialog remains.
 */
package com.galmeto.firstcampro.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.widget.ProgressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Customization: the user's tags and quick setups. */
public class CustomizationJobsTest extends AccountTestBase {

    /** Types the text into the edit dialog that shows and confirms it. */
    private static void enter(String text) {
        // Uses the most recently shown dialog, so it must be called right after the tap that opens
        // the edit dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_text)).setText(text);
        tap(dialog.findViewById(R.id.bt_dialog_ok));
    }

    private static void loaded(Activity screen) {
        // Both waits are needed: the progress page turning to content shows the list arrived, and
        // settled() covers any replies still pending.
        waitUntil("the list", () -> ((ProgressActivity) screen.findViewById(R.id.type_page_progress)).isContent());
        settled();
    }

    @Test
    public void tagsAreListedAddedRenamedAndDeleted() {
        Activity customization = open(account(), R.id.rl_customization);
        TagActivity tags = open(customization, R.id.rl_tag);
        loaded(tags);
        ListView list = tags.findViewById(R.id.lv_tags);
        for (String name : new String[]{"Deer", "Fox"}) {
            tap(tags.findViewById(R.id.bt_add_tag));
            enter(name);
            // A newly added tag is listed with its name followed by "(0)".
            waitUntil(name + " listed", () -> textOf(list).contains(name + " (0)"));
        }
        // Child 0 is Deer, the first added, which is renamed to Elk; child 1 is Fox, which is
        // deleted; this relies on the list keeping the order of adding.
        tap(list.getChildAt(0).findViewById(R.id.ll_modify_name));
        enter("Elk");
        waitUntil("the new name", () -> textOf(list).contains("Elk (0)"));
        tap(list.getChildAt(1).findViewById(R.id.ll_delete));
        confirmDialog("Delete the tag Fox?");
        waitUntil("Fox gone", () -> !textOf(list).contains("Fox"));

        TagActivity again = open(customization, R.id.rl_tag);
        loaded(again);
        // Row text joins the tag line with its Edit and Delete labels by newlines; only Elk is
        // left.
        assertEquals("Elk (0)\nEdit\nDelete", textOf(again.findViewById(R.id.lv_tags)).trim());
    }

    @Test
    public void quickSetupsAreAddedUnderTheirModelAndDeleted() {
        Activity customization = open(account(), R.id.rl_customization);
        AccountQuickSetupActivity setups = open(customization, R.id.rl_quick_setup);
        loaded(setups);
        RecyclerView list = setups.findViewById(R.id.recyclerView);
        // The model header M101 must show first; child 1 is the row under it that holds the add
        // view.
        waitUntil("the model", () -> textOf(list).contains("M101"));
        View add = list.getChildAt(1).findViewById(R.id.tv_add_quick_setup);
        assertEquals(View.VISIBLE, add.getVisibility());
        tap(add);
        enter("Night watch");
        waitUntil("the new quick setup", () -> textOf(list).contains("Night watch"));

        AccountQuickSetupActivity again = open(customization, R.id.rl_quick_setup);
        loaded(again);
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        waitUntil("the saved quick setup", () -> textOf(list2).contains("Night watch"));
        // In the reopened list, child 1 holds the saved quick setup; after deletion the model
        // header stays.
        tap(list2.getChildAt(1).findViewById(R.id.ll_delete));
        confirmDialog("Delete the quick setup Night watch?");
        waitUntil("the quick setup gone", () -> !textOf(list2).contains("Night watch"));
        assertTrue(textOf(list2).contains("M101"));
    }
}
