/*
 * List adapter that holds `TradeDetail` rows and renders each one as a line with a type label, a
 * formatted date and time, and an amount. Callers add rows with `appendList` or empty the list
 * with `clear`, and both notify the list view so it redraws. `getView` recycles row views through
 * a tagged holder, so the three child views are looked up only when a row is first inflated.
 */
package com.belnovan.yinchuan.app.nfc;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnovan.yinchuan.app.R;
import com.belnovan.yinchuan.app.utils.MoneyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

class NFCTradeDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TradeDetail> lists = new ArrayList<>();

    public NFCTradeDetailAdapter(Context context) {
        this.context = context;
    }

    public void appendList(List<TradeDetail> list) {
        // `TradeDetail` does not override `equals`, so `containsAll` compares references; a batch
        // is skipped only when every one of its objects is already in the list, and a partly new
        // batch is added whole, including the objects already present.
        if (list != null && list.size() > 0 && !lists.containsAll(list))
            lists.addAll(list);
        // Runs even when nothing was added, for example when `list` is null or empty.
        notifyDataSetChanged();
    }

    public void clear() {
        // Notifies only when rows were actually removed, so clearing an empty adapter does not
        // trigger a redraw.
        if (lists != null && lists.size() > 0) {
            lists.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are added or cleared.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflates with no parent, so the root's layout parameters from the XML are not
            // applied; the holder is tagged on the view for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.trade_detail_item, null);
            viewHolder.type = convertView.findViewById(R.id.trade_detail_item_type);
            viewHolder.dateTime = convertView.findViewById(R.id.trade_detail_item_time);
            viewHolder.num = convertView.findViewById(R.id.trade_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TradeDetail item = lists.get(position);
        CharSequence timeStr = null;
        CharSequence dateStr = null;
        try {
            // Reformats the stored `HHmmss` time and `yyyyMMdd` date, for example time `143005`
            // becomes `14:30:05`; a parse failure is caught and printed, and the row is still
            // rendered.
            timeStr = DateFormat.format("HH:mm:ss", new SimpleDateFormat("HHmmss").parse(item.getTrade_time())).toString();
            dateStr = DateFormat.format("yyyy-MM-dd", new SimpleDateFormat("yyyyMMdd").parse(item.getTrade_date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.dateTime.setText(dateStr + " " + timeStr);
        viewHolder.type.setText(getType(item.getType()));
        viewHolder.num.setText(MoneyUtils.convert(item.getTotalNum()));
        return convertView;
    }

    private String getType(String type) {
        String typeStr = "未知";
        // `type` must be non-null, because a `switch` on a null string throws; code "06" maps to
        // the consumption label, "02" to the recharge label, and any other code keeps the default
        // label.
        switch (type) {
            case "06":
                typeStr = "消费";
                break;
            case "02":
                typeStr = "充值";
                break;
        }
        return typeStr;
    }

    private static class ViewHolder {
        TextView type;
        TextView dateTime;
        TextView num;
    }
}
