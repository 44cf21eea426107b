package com.syvazo;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads the image off the main thread, then shows the notification with it as the big picture.
 */
class sendNotification extends AsyncTask<String, Void, Bitmap> {
    Context ctx;
    Notification.Builder mBuild;
    String imageUrl;
    Notification.BigPictureStyle bigPictureStyle;

    public sendNotification(Context context, Notification.Builder builder, String url, Notification.BigPictureStyle bigPictureStyle) {
        super();
        ctx = context;
        mBuild = builder;
        imageUrl = url;
        this.bigPictureStyle = bigPictureStyle;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return ImageLoader.getInstance().loadImageSync(imageUrl);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        try {
            // Runs on the main thread. Fixed id 1000 means each new notification replaces the
            // previous one. Any failure is only logged.
            NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            bigPictureStyle.bigPicture(result);
            mBuild.setStyle(bigPictureStyle);
            Notification notification = mBuild.build();
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(1000, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
