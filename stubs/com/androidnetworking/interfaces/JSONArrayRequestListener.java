// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: only what the app calls.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface JSONArrayRequestListener {
    void onResponse(org.json.JSONArray response);
    void onError(ANError anError);
}
