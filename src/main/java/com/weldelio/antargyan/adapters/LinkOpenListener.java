/*
 * Click handler of SerialKeySheet that opens its noteUrl in another activity and then dismisses
 * the sheet. The link is used only when it is non-empty and contains one of two decoded markers;
 * when it contains both, Jsoup reduces it to its text. The intent starts only if isNetworkReady
 * reports true, while the sheet is dismissed in any case without an exception.
 */
package com.weldelio.antargyan.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldelio.antargyan.Models.Quota;
import com.weldelio.antargyan.crypto.AesStringCipher;

import org.jsoup.Jsoup;

class LinkOpenListener implements View.OnClickListener {
    final SerialKeySheet outer;

    LinkOpenListener(SerialKeySheet outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        try {
            if (outer.noteUrl != null && !outer.noteUrl.isEmpty() && (outer.noteUrl.contains(Quota.decode("")) || outer.noteUrl.contains(AesStringCipher.decode("")))) {
                if (outer.noteUrl.contains(Quota.decode("")) && outer.noteUrl.contains(AesStringCipher.decode(""))) {
                    // The stripped text is stored back into noteUrl, so later clicks reuse it.
                    outer.noteUrl = Jsoup.parse(outer.noteUrl).text();
                }
                if (outer.isNetworkReady()) {
                    Intent intent = new Intent(Quota.decode(""));
                    intent.setData(Uri.parse(outer.noteUrl));
                    outer.startActivity(intent);
                }
            }
            outer.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
