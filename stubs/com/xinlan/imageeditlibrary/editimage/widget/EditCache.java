// Stands in for EditPhoto's (com.xinlan.imageeditlibrary) EditCache: the history of edited bitmaps with a
// cursor (push, previous, next); its observers are told on each change.
package com.xinlan.imageeditlibrary.editimage.widget;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class EditCache {

    public interface Observer {
        void onCacheChanged(EditCache cache);
    }

    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final List<Observer> observers = new ArrayList<>();
    private int current = -1;

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void removeAll() {
        bitmaps.clear();
        current = -1;
        notifyObservers();
    }

    public void push(Bitmap bitmap) {
        bitmaps.subList(current + 1, bitmaps.size()).clear();
        bitmaps.add(bitmap);
        current = bitmaps.size() - 1;
        notifyObservers();
    }

    public Bitmap previous() {
        if (!hasPrevious()) return null;
        Bitmap bitmap = bitmaps.get(--current);
        notifyObservers();
        return bitmap;
    }

    public Bitmap next() {
        if (!hasNext()) return null;
        Bitmap bitmap = bitmaps.get(++current);
        notifyObservers();
        return bitmap;
    }

    public boolean hasPrevious() {
        return current > 0;
    }

    public boolean hasNext() {
        return current < bitmaps.size() - 1;
    }

    private void notifyObservers() {
        for (Observer observer : new ArrayList<>(observers)) observer.onCacheChanged(this);
    }
}
