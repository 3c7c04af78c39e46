/*
 * Room data access for stored notifications: insert one row, or read every row whose userId equals
 * the given id.
 */
package notifications;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NotificationDao {

    @Insert
    void insert(NotificationEntity notification);

    @Query("SELECT * FROM notifications WHERE userId = :userId")
    List<NotificationEntity> getNotifications(String userId);
}
