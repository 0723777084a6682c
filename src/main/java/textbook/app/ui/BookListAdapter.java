/*
 * Feeds a list view one row per BookItem, reusing rows and loading each icon off the main thread.
 * getView sets the name, clears the old image, tags the ImageView with the current icon URL and
 * starts a LoadIconTask. The task downloads and decodes the bitmap in the background. Back on the
 * main thread it sets the bitmap only if the view's tag still equals its URL, so a row reused for
 * another book shows no stale icon.
 */
package textbook.app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syleza.physicstextbook.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Rows of the more-apps list: each book's icon and name. The list may be null until the fetch
 * sets books.
 */
public class BookListAdapter extends BaseAdapter {
    public Context context;
    public List<BookItem> books;

    public BookListAdapter(Context context, List<BookItem> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any books arrive;
        // getItem is only reached when the count is above zero.
        return books == null ? 0 : books.size();
    }

    @Override
    public BookItem getItem(int position) {
        return books.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.book_item, parent, false);
        BookItem book = getItem(position);
        ((TextView) row.findViewById(R.id.bookName)).setText(book.bookName);
        ImageView icon = row.findViewById(R.id.bookIcon);
        icon.setImageDrawable(null);
        // A recycled row keeps only the icon of the book that it shows now.
        icon.setTag(book.imageIconUrl);
        // An empty URL starts no task, so the row keeps its cleared image; imageIconUrl must be
        // non-null here.
        if (!book.imageIconUrl.isEmpty()) {
            new LoadIconTask(icon, book.imageIconUrl).execute();
        }
        return row;
    }

    public static class LoadIconTask extends AsyncTask<Void, Void, Bitmap> {
        public ImageView icon;
        public String url;

        public LoadIconTask(ImageView icon, String url) {
            this.icon = icon;
            this.url = url;
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e("BookListAdapter", "Error loading icon " + url, e);
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A failed download yields null and leaves the image empty; a tag mismatch means the
            // row now shows another book.
            if (bitmap != null && url.equals(icon.getTag())) {
                icon.setImageBitmap(bitmap);
            }
        }
    }
}
