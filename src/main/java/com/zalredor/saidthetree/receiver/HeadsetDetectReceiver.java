/*
 * Broadcast receiver that shows a dialog when a wired or Bluetooth headset connects and hides it
 * when the headset goes away, telling an optional listener about both changes. The dialog is built
 * on the first broadcast and then reused. popupShown records that this receiver showed the dialog
 * and has not yet closed it, and only then does a disconnect reach the listener. Closing the
 * dialog with its button clears the flag, so a later unplug changes nothing.
 */
package com.zalredor.saidthetree.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import cn.droidlover.xdroidmvp.f.b_2;

import com.zalredor.saidthetree.R;
import com.zalredor.saidthetree.widget.DialogHelper;

/**
 * 耳机热插拔广播类
 */

public class HeadsetDetectReceiver extends BroadcastReceiver {

    private DialogHelper popup;
    private HeadsetStateListener listener;
    /**
     * True from a show by this receiver until the button or a disconnect closes the dialog.
     */
    private boolean popupShown = false;


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Built on first use because it needs the Context that onReceive supplies; the button
        // handler dismisses it and clears popupShown.
        if (popup == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.reading_headset_pop, null);
            view.findViewById(R.id.bt_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                        popupShown = false;
                    }
                }
            });
            popup = DialogHelper.create(context);
            popup.setView(view, context).setCancelable(false);
        }

        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {//蓝牙耳机classicBT
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Asks the adapter for the headset profile's overall state rather than reading intent
            // extras, so any connected headset device counts.
            if (BluetoothHeadset.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                b_2.b("测试测试，蓝牙耳机插入。。。");
                if (popup != null) {
                    // Skips when already visible, so the listener hears true once per showing.
                    if (!popup.isShowing()) {
                        popup.show();
                        popupShown = true;

                        if (listener != null) {
                            listener.onHeadsetStateChanged(true);
                        }
                    }
                }
            } else if (bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                b_2.b("测试测试，蓝牙耳机拔出。。。");
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();
                        // The listener hears false only after this receiver showed the dialog,
                        // pairing each true with one false.
                        if (popupShown && listener != null) {
                            listener.onHeadsetStateChanged(false);
                        }

                        popupShown = false;
                    }
                }
            }
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
            //耳机插入状态
            int headSetState = intent.getIntExtra("state", 0);
            // The wired plug broadcast carries 1 for plugged and 0 for unplugged; other values
            // fall through.
            if (headSetState == 1) {
                b_2.b("测试测试，耳机插入。。。");
                if (popup != null) {
                    if (!popup.isShowing()) {
                        popup.show();
                        popupShown = true;

                        if (listener != null) {
                            listener.onHeadsetStateChanged(true);
                        }
                    }
                }
            } else if (headSetState == 0) {
                b_2.b("测试测试，耳机拔出。。。");
                if (popup != null) {
                    if (popup.isShowing()) {
                        popup.dismiss();

                        if (popupShown && listener != null) {
                            listener.onHeadsetStateChanged(false);
                        }

                        popupShown = false;
                    }
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; null is accepted, since every call site checks for it.
     */
    public void setListener(HeadsetStateListener listener) {
        this.listener = listener;
    }

    public interface HeadsetStateListener {
        void onHeadsetStateChanged(boolean available);
    }
}
