/*
 * Popup with delete and cancel buttons for one review id. Either button dismisses it. Delete also
 * records 1 in which and posts the saved userid and the id to HttpData.DELETEASS, showing a toast
 * if the reply status is "1". pressWhich lets the owner read which button was used.
 */
package com.zenranex.mdp.cars.command;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenranex.core.utils.SharedPreferencesUtils;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.utils.HttpData;
import com.zenranex.mdp.cars.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论的删除、取消弹窗
 */
public class MyPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Used for the request queue, the preferences lookup and the toast, which may all run after
     * the popup is gone.
     */
    private final Context context;
    private final String id;
    // 0 未选，1 删除
    private int which = 0;

    public MyPopupWindow(Context context, String id) {
        // The final argument true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popupwindow, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.id = id;
        getContentView().findViewById(R.id.bt_pop_delete).setOnClickListener(this);
        getContentView().findViewById(R.id.bt_pop_cancel).setOnClickListener(this);
    }

    /**
     * 按了哪个按钮：1 删除，否则 0
     */
    public int pressWhich() {
        return which;
    }

    @Override
    public void onClick(View v) {
        // Only the delete button changes which; cancel leaves it at 0.
        if (v.getId() == R.id.bt_pop_delete) {
            // Set before dismiss, so anything that reads pressWhich on dismissal already sees 1.
            which = 1;
            deleteAssess();
        }
        // Dismisses right after queuing the delete, before the server answers, so the outcome
        // shows only as the toast.
        dismiss();
    }

    private void deleteAssess() {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest s = new StringRequest(Request.Method.POST, HttpData.DELETEASS, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A status other than "1" shows nothing.
                if (JsonUtils.parseSta(s).equals("1")) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("TAG", "请检查网络");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Sent as "" when no userid has been saved.
                map.put("userid", SharedPreferencesUtils.getString(context, "userid"));
                map.put("id", id);
                return map;
            }
        };
        requestQueue.add(s);
    }
}
