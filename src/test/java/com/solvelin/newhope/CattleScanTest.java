/*
 * Opens the Gestation screen as the default user and checks that its cow list grows once per known
 * cow, whether typed or read from an ear tag.
 */
package com.solvelin.newhope;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelin.newhope.ui.activity.fanzhi.Gestation;

import org.junit.Test;

/** Entering cows on a record screen: typed number, ear tag, the same cow twice, an unknown cow. */
public class CattleScanTest extends FarmTest {

    @Test
    public void cowsAreAddedByNumberAndByEarTagOnceEach() {
        Gestation screen = open(R.id.rj_view, Gestation.class);
        RecyclerView list = screen.findViewById(R.id.recycler);

        enter(screen, "10001");
        assertEquals(1, list.getAdapter().getItemCount());

        tag("982000000010002");
        assertEquals(2, list.getAdapter().getItemCount());
        // The same tag again leaves two rows and shows the already-exists toast.
        tag("982000000010002");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("牛号已经存在", toast());

        // An unknown number adds no row and shows the no-such-cow toast.
        enter(screen, "99999");
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("牛只不存在", toast());
    }
}
