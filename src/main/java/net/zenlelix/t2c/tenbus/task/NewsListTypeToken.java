/*
 * Captures the generic type ArrayList of NewsItem for Gson deserialization in NewsLoadTask. The
 * stored task is not read here.
 */
package net.zenlelix.t2c.tenbus.task;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.payload.NewsItem;

class NewsListTypeToken extends TypeToken<ArrayList<NewsItem>> {
    final NewsLoadTask task;
    NewsListTypeToken(NewsLoadTask task){
        this.task = task;
    }
}
