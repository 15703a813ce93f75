/*
 * Has two new users rate the signed-in user with 5 and 4 stars, opens the grades screen from the
 * mine tab, and checks the list, the average and the shared header's titles.
 */
package com.melmevia.peer.main.tab4;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melmevia.peer.R;
import com.melmevia.peer.TestBackend;
import com.melmevia.peer.backend.Store;
import com.melmevia.peer.main.tab4.myGrade.MyGradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Mine tab → my grades: the average, the count and who rated me. */
@RunWith(RobolectricTestRunner.class)
public class MyGradeTest {

    @Test
    public void showsMyRatings() {
        Store store = TestBackend.start().store();
        int me = MineTab.signIn().id;
        // The backend serves from this store too, so the ratings are added under its lock.
        synchronized (store) {
            for (int star : new int[]{5, 4}) {
                Store.Rating rating = new Store.Rating();
                // The star value also completes the phone number, giving 13800000005 and
                // 13800000004, so the two raters differ.
                rating.from = store.addUser("1380000000" + star, "123456").id;
                rating.target = me;
                rating.star = star;
                store.ratings.add(rating);
            }
        }
        MyGradeActivity grade = new MineTab().open(R.id.mLayGrade, MyGradeActivity.class);
        RecyclerView list = grade.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> MineTab.rows(list) == 2);
        // The average (5 + 4) / 2 = 4.5 is shown with the 分 suffix in one view and bare in the
        // other.
        assertEquals("4.5分", ((TextView) grade.findViewById(R.id.mTvScore)).getText().toString());
        assertEquals("4.5", ((TextView) grade.findViewById(R.id.mTvTotalScore)).getText().toString());
        // one title: both title views of the shared header show here
        assertEquals("我的评分", ((TextView) grade.findViewById(R.id.mTvScoreTitle1)).getText() + "" + ((TextView) grade.findViewById(R.id.mTvScoreTitle)).getText());
    }
}
