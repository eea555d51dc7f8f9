/*
 * Shows a list of cards in a RecyclerView, one row per list entry. onCreateViewHolder inflates the
 * row layout, and ButterKnife binds the number and status views into the holder. onBindViewHolder
 * then fills each row from the entry at its position with the uppercased card number and an
 * activation label. A row reads as activated when the entry's activation value is "T", or when its
 * number matches the static activatedMac in ActivateCardPopup. Because that value is shared, a
 * change to it affects every row bound afterwards.
 */
package com.qualetro.kone.blecard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualetro.kone.R;
import com.qualetro.kone.popuwindow.ActivateCardPopup;
import com.qualetro.kone.vo.RsHousing;

import java.util.ArrayList;

public class UpdateBleAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * The list is stored by reference, not copied, and getItemCount reads its size on each call.
     * Changes to the caller's list show up once the adapter is notified.
     */
    private ArrayList<RsHousing.Housing.BCARDSBean> cardList ;
    /***
     * 将构造函数传过来的参数 赋值给全局变量
     * @param cardList 用来展示卡片列表
     */
    public UpdateBleAdapter(Context context, ArrayList cardList ) {
        this.context = context;
        this.cardList = cardList;
        Log.i("bletest","construec-" + cardList.size());
    }
    @Override
    public int getItemCount() {
        Log.i("bletest","list size--"+cardList.size());
        return cardList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder( parent, viewType);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCardToHolder((UpdateListBleAdapterViewHolder) holder,position);
    }
    // 加载已激活蓝牙列表里面的子布局
    public UpdateListBleAdapterViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        Log.i("bletest","create1---");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_status_list_item,parent,false);
        view.setFocusable(true);
        Log.i("bletest","create");
        return new UpdateListBleAdapterViewHolder(view);
    }
    // 对列表里面的每条item进行填值
    public void bindCardToHolder(UpdateListBleAdapterViewHolder holder, int position) {
        Log.i("bletest","bind-" +  cardList.get(position));
        // The number is uppercased before the comparison below, so activatedMac only matches when
        // it is uppercase too. For example, "ab:01" is shown and compared as "AB:01".
        String mac = cardList.get(position).getCARDNO().toUpperCase();
        String activated = cardList.get(position).getACTIVATION();
        holder.macItem.setText(mac);
        // The activation value must be non-null here. Any value other than exactly "T", including
        // "t", falls through to the activatedMac comparison.
        if(activated.equals("T")){
            holder.statusItem.setText("已激活");
        }else{
            if(ActivateCardPopup.activatedMac.equals(mac)){
                holder.statusItem.setText("已激活");
            }else{
                holder.statusItem.setText("未激活");
            }
        }
        Log.i("bletest","bind-testMac----" + ActivateCardPopup.activatedMac);
    }
    /**
     * 自定义适配器自己的ViewHolder类，继承RecyclerView.ViewHolder。
     * 将布局里面的相关控件拿出来
     */
    public class UpdateListBleAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bleCardMac)
        TextView macItem;
        @BindView(R.id.bleCardStatus)
        TextView statusItem;
        public UpdateListBleAdapterViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
