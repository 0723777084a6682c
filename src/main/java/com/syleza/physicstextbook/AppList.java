/*
 * Shows a list of books fetched as JSON over HTTP; tapping a book opens its download link in
 * another app. onCreate checks whether Wi-Fi or mobile data is connected and shows a dialog if
 * neither is. It then binds an empty adapter and starts FetchBooksTask whether or not a network
 * was found. The task shows a progress dialog, downloads and parses the list on a background
 * thread, then dismisses the dialog and hands the list to the adapter. Failures are only logged,
 * so the user sees an empty or partial list rather than an error.
 */
package com.syleza.physicstextbook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import c.b.c.j;

import textbook.app.ui.AppListCancelListener;
import textbook.app.ui.AppListExitListener;
import textbook.app.ui.BookListAdapter;
import textbook.app.ui.BookItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppList extends j {
    public ListView bookListView;
    public BookListAdapter adapter;
    public ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);

        // INTERNET

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // && binds tighter than ||, so this is true when either network reports connected; a null
        // NetworkInfo for a type counts as not connected.
        boolean isConnected = wifi != null && wifi.isConnected() || mobileNetwork != null && mobileNetwork.isConnected();

        // The dialog only informs: the code below still runs, so the list is set up and the fetch
        // is started even while offline.
        if (isConnected == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No Internet Connection")
                    .setCancelable(false)
                    .setPositiveButton("Exit", new AppListExitListener(this))
                    .setNegativeButton("Cancel", new AppListCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }

        // INTERNET END


        bookListView = findViewById(R.id.listView);
        // The adapter starts with a null list and gets its data only when onPostExecute assigns
        // adapter.books.
        adapter = new BookListAdapter(this, null);
        bookListView.setAdapter(adapter);

        // Launch URL when clicking on an item
        bookListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookItem bookItem = adapter.getItem(position);
                if (bookItem != null) {
                    String downloadUrl = bookItem.downloadUrl;
                    // A missing downloadUrl arrives here as "" because optString was used, and no
                    // app can open it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    try {
                        // If no installed app handles the URI, the exception is caught and only
                        // printed, so the tap has no visible effect.
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Fetch data from Google Apps Script
        new FetchBooksTask().execute();
    }

    public class FetchBooksTask extends AsyncTask<Void, Void, List<BookItem>> {
        @Override
        public void onPreExecute() {
            // Show loading indicator
            if (progressDialog == null) {
                // The null check stops a second dialog from being created while one is still held;
                // onPostExecute sets the field back to null after dismissing, so a later run can
                // build a fresh one.
                progressDialog = new ProgressDialog(AppList.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        public List<BookItem> doInBackground(Void... voids) {
            String scriptURL = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";
            List<BookItem> books = new ArrayList<>();

            try {
                URL url = new URL(scriptURL);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // getResponseCode sends the request and waits for the status; any status other
                // than 200 leaves books empty.
                int responseCode = connection.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                    // Parse JSON response
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getJSONArray throws JSONException when the response has no data array, so
                    // the result is an empty list.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws on a non-object element; books added before it are
                        // kept, because the catch below falls through to return books.
                        JSONObject bookObject = jsonArray.getJSONObject(i);
                        // optString gives an empty string instead of throwing for a missing key,
                        // so an entry with missing fields still becomes a BookItem.
                        String bookName = bookObject.optString("bookName");
                        String imageIcon = bookObject.optString("imageIconUrl");
                        String downloadUrl = bookObject.optString("downloadUrl");
                        BookItem bookItem = new BookItem(bookName, imageIcon, downloadUrl);
                        books.add(bookItem);
                    }
                } else {
                    Log.e("GoogleScriptAPI", "Failed to retrieve data from Google Apps Script, HTTP response code: " + responseCode);
                }

                connection.disconnect();


            } catch (IOException | JSONException e) {
                // Both network and parsing errors end here, and the list is returned as it stood
                // at the throw.
                Log.e("GoogleScriptAPI", "Error retrieving data from Google Apps Script", e);
            }

            return books;
        }

        @Override
        public void onPostExecute(List<BookItem> books) {
            // Hide loading indicator
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Update adapter with fetched data
            adapter.books = books;
            // notifyDataSetChanged makes the ListView redraw from the new list; an empty list
            // after a failure just leaves the view blank.
            adapter.notifyDataSetChanged();
        }
    }
}
