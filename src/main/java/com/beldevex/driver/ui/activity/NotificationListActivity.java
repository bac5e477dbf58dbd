/*
 * Shows the stored notifications in a vertical RecyclerView and keeps the list current. onCreate
 * fills the adapter from CommonHelper, registers on the default EventBus and starts
 * NotificationListRefreshIntentServer. Each NotificationListRefreshEvent re-reads the whole list
 * on the main thread. onDestroy unregisters from the bus.
 */
package com.beldevex.driver.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beldevex.driver.R;
import com.beldevex.driver.adapter.BroadCastAdapter;
import com.beldevex.driver.event.NotificationListRefreshEvent;
import com.beldevex.driver.helper.CommonHelper;
import com.beldevex.driver.server.NotificationListRefreshIntentServer;

import de.greenrobot.event.EventBus;

import unnamed.NotificationListBackListener;

public class NotificationListActivity extends BaseHeadActivity {

    private BroadCastAdapter adapter;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        setContentView(R.layout.activity_notification_list);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        adapter = new BroadCastAdapter(mContext);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // Fills the list from local storage straight away, so notifications show before any
        // refresh happens.
        adapter.entities = CommonHelper.getNotificationList();
        adapter.notifyDataSetChanged();

        // Registering before the service starts means a refresh event posted right after the start
        // is already delivered here.
        EventBus.getDefault().register(this);

        NotificationListRefreshIntentServer.start(mContext);

        showTitle("通知");
        showBackButton(new NotificationListBackListener(this));
    }


    /**
     * 更新通知列表
     */
    public void onEventMainThread(NotificationListRefreshEvent event) {
        // EventBus calls this on the main thread for each NotificationListRefreshEvent. The list
        // is replaced wholesale from CommonHelper, and no data from the event itself is used.
        adapter.entities = CommonHelper.getNotificationList();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops holding this activity.
        EventBus.getDefault().unregister(this);
    }
}
