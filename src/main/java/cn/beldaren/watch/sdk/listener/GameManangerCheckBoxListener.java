/*
 * Mirrors a check box onto an overlay view. When checked the overlay is visible; when unchecked it
 * is INVISIBLE, which hides it but keeps its layout space.
 */
package cn.beldaren.watch.sdk.listener;

import android.view.View;
import android.widget.CompoundButton;

public class GameManangerCheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    private View mImvGameDeleteGrayOverburden;

    public GameManangerCheckBoxListener(View view) {
        mImvGameDeleteGrayOverburden = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        mImvGameDeleteGrayOverburden.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }
}
