/*
 * Drives the add-bank-card form through its bank and city pickers and checks that a submit without
 * a card number is refused with a toast. It then submits the card and reads it back through the
 * bank_card_list call, and unbinds it from the detail screen. After each step the card list is
 * read from the backend, so the test checks what the screens sent, not only what they show.
 */
package com.beldevex.driver;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beldevex.driver.bean.BankCardBean;
import com.beldevex.driver.ui.activity.AddBankCardActivity;
import com.beldevex.driver.ui.activity.BankCardDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: add a bank card, view it, unbind it. */
public class BankCardTest extends IncomeTestCase {

    /**
     * Posts to bank_card_list with an empty body and returns data.info, the cards the backend
     * holds for the logged-in driver; cards().get(0) below needs that list to be non-empty.
     */
    private JsonArray cards() throws Exception {
        return post("bank_card_list", "").getAsJsonObject("data").getAsJsonArray("info");
    }

    @Test
    public void aCardIsAddedFromTheFormAndUnboundAfterConfirm() throws Exception {
        logIn(DRIVER_PHONE);
        AddBankCardActivity add = start(AddBankCardActivity.class);
        add.findViewById(R.id.selectBankName).performClick();
        ListView banks = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(banks).populateItems();
        // populateItems must run first so the ListView has child views; the click then picks the
        // fifth bank, index 4, whose name is checked against the stored card.
        shadowOf(banks).performItemClick(4);
        add.findViewById(R.id.selectBankCity).performClick();
        confirm();
        ((EditText) add.findViewById(R.id.inputName)).setText("张师傅");
        ((EditText) add.findViewById(R.id.inputBankSiteName)).setText("天河支行");
        add.findViewById(R.id.submit).performClick();
        // The card number is still empty here, so this submit is expected to stop with the
        // enter-card-number toast and leave the screen open.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.inputBankCardSN)).setText("6222020200112345678");
        add.findViewById(R.id.submit).performClick();
        settle();
        assertTrue(add.isFinishing());
        BankCardBean card = new Gson().fromJson(cards().get(0), BankCardBean.class);
        assertEquals("招商银行", card.bank);
        // The city field's text must equal the stored province followed by the stored city, so
        // both parts of the picked place reach the backend.
        assertEquals(text(add, R.id.selectBankCity), card.province + card.city);

        BankCardDetailActivity detail = start(BankCardDetailActivity.class, new Intent().putExtra("bean", card));
        assertEquals("6222020200112345678", text(detail, R.id.cardSN));
        detail.findViewById(R.id.submit).performClick();
        confirm();
        settle();
        assertTrue(detail.isFinishing());
        assertEquals(0, cards().size());
    }
}
