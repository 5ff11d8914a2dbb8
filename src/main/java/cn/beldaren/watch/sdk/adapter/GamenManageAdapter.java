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

/**
 * Shows one game icon with a selection checkbox per row. The list is held by reference.
 */
public class GamenManageAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GameListEntity> mGameListEntities;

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
            viewHolder.imvGameIcon = (ImageView) convertView.findViewById(R.id.img_game_icon);
            viewHolder.checkboxGameSelector = (CheckBox) convertView.findViewById(R.id.checkbox_game_selector);
            // The listener is attached once per inflated view and bound to that view's overlay, so
            // it follows the view through recycling, not a particular game.
            viewHolder.checkboxGameSelector.setOnCheckedChangeListener(new GameManangerCheckBoxListener(viewHolder.imvGameDeleteGrayOverburden));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the icon is rebound here; a recycled row keeps whatever checkbox state and overlay
        // it already had.
        viewHolder.imvGameIcon.setImageResource(mGameListEntities.get(position).getGameResid());

        return convertView;
    }

    private class ViewHolder {
        private ImageView imvGameIcon;
        private CheckBox checkboxGameSelector;
        private View imvGameDeleteGrayOverburden;
    }
}
