/*
 * Shows game icons, each with a checkbox and an overlay view, and remembers which games are
 * checked. The selection lives in an identity-keyed set owned by the adapter rather than in the
 * row views, so it survives view recycling. Each row's checkbox listener updates that set through
 * the game its holder currently points to, and getView clears that pointer while it restores the
 * checkbox so the restore is not counted as a user change.
 */
package cn.beldaren.watch.sdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.beldaren.watch.sdk.R;
import cn.beldaren.watch.sdk.entitiy.GameListEntity;
import cn.beldaren.watch.sdk.listener.GameManangerCheckBoxListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import android.widget.CompoundButton;

public class GamenManageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GameListEntity> mGameListEntities;
    /**
     * Keyed by object identity, so two GameListEntity instances that are equal() are still
     * selected separately, and a game stays selected only while that same instance is in the list.
     */
    private final Set<GameListEntity> mSelectedGames = Collections.newSetFromMap(new IdentityHashMap<GameListEntity, Boolean>());

    public GamenManageAdapter(Context context, ArrayList<GameListEntity> mFunctionEntities) {
        this.mContext = context;
        this.mGameListEntities = mFunctionEntities;
    }


    @Override
    public int getCount() {
        return mGameListEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_game_manage_list_item, parent, false);
            viewHolder.imvGameDeleteGrayOverburden = convertView.findViewById(R.id.imv_game_delete_gray_overburden);
            viewHolder.imvGameIcon = convertView.findViewById(R.id.img_game_icon);
            viewHolder.checkboxGameSelector = convertView.findViewById(R.id.checkbox_game_selector);
            // The listener is attached once per inflated view and bound to that view's overlay; it
            // records the selection against the game currently bound to the view.
            final ViewHolder holder = viewHolder;
            // Created once per inflated row and kept for that row's lifetime, because the overlay
            // it drives belongs to that row.
            final GameManangerCheckBoxListener overlayListener = new GameManangerCheckBoxListener(viewHolder.imvGameDeleteGrayOverburden);
            viewHolder.checkboxGameSelector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The overlay listener runs first and also while holder.game is null, so the
                    // overlay follows the checkbox on rebind as well as on user taps.
                    overlayListener.onCheckedChanged(buttonView, isChecked);
                    // A null game marks a rebind in progress, and the selection set is left
                    // untouched then.
                    if (holder.game == null) {
                        return;
                    }
                    if (isChecked) {
                        mSelectedGames.add(holder.game);
                    } else {
                        mSelectedGames.remove(holder.game);
                    }
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The icon and the checkbox state (with its overlay) are rebound for this row's game.
        GameListEntity game = mGameListEntities.get(position);
        // Clearing game before setChecked matters, because setChecked fires the listener when the
        // state changes. If the previous game were still attached, a recycled row would add that
        // old game to the selection or remove it. Example: a row showing checked game A is reused
        // for unchecked game B, and setChecked(false) would otherwise remove A.
        viewHolder.game = null;
        viewHolder.checkboxGameSelector.setChecked(mSelectedGames.contains(game));
        viewHolder.game = game;
        viewHolder.imvGameIcon.setImageResource(game.getGameResid());

        return convertView;
    }

    private class ViewHolder {
        private ImageView imvGameIcon;
        private CheckBox checkboxGameSelector;
        private View imvGameDeleteGrayOverburden;
        /**
         * The game this row is bound to; it is null from the start of a rebind until the checkbox
         * state has been restored.
         */
        private GameListEntity game;
    }
}
