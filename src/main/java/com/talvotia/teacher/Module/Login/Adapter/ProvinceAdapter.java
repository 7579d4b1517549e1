/*
 * Lays out provinces in a grid of item_choose_city cells, one name per cell. Its ViewHolder
 * accepts a Province, City or County through overloaded config methods. It remembers whichever it
 * received last and hands that object to the listener on a tap. The listener field is static, so
 * it is shared by every ViewHolder of this class and every ProvinceAdapter instance. The last
 * setOnClickItemListener call wins.
 */
package com.talvotia.teacher.Module.Login.Adapter;

import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.CityUtil;

/**
 * Grid adapter for provinces. Its view holder also serves CityAdapter and CountyAdapter, and hands
 * a tapped province, city or county to the listener set here.
 */
public class ProvinceAdapter extends BaseGridLayoutAdapter<CityUtil.Province, UltimateRecyclerviewViewHolder> {
    public interface OnClickItemListener {
        void onClickItem(Object o);
    }

    private static OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_choose_city;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The cast holds because newViewHolder creates this adapter's own ViewHolder for every cell.
     */
    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder viewHolder, CityUtil.Province normal, int position) {
        ((ViewHolder) viewHolder).config(normal);
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, CityUtil.Province data, int position) {

    }

    public static class ViewHolder extends UltimateRecyclerviewViewHolder {
        private final TextView name;
        /**
         * Typed as Object so one holder can carry a province, city or county, and a listener must
         * check the runtime type. It stays null until a config call, so a tap before binding
         * passes null.
         */
        private Object item;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // The listener is set once when the holder is created and reads item at tap time.
            // After recycling, it reports whatever was bound most recently.
            itemView.setOnClickListener(v -> {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(item);
                }
            });
        }

        public void config(CityUtil.Province province) {
            item = province;
            name.setText(province.name);
        }

        public void config(CityUtil.City city) {
            item = city;
            name.setText(city.name);
        }

        public void config(CityUtil.County county) {
            item = county;
            name.setText(county.name);
        }
    }
}
