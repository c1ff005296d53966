/*
 * Gives Gson the type ScheduleInfo for VersionLoadTask's parse. The stored task is not read here.
 */
package net.zenlelix.t2c.tenbus.task;

import com.google.gson.reflect.TypeToken;
import net.zenlelix.t2c.tenbus.payload.ScheduleInfo;

class VersionTypeToken extends TypeToken<ScheduleInfo> {
    final VersionLoadTask task;
    VersionTypeToken(VersionLoadTask task){
        this.task = task;
    }
}
