/*
 * Tests CardDistributor's table rules on a fresh instance each time: the CPU's choice of hand
 * card, placeCard moving a hand card to a slot, and handsEmpty. Hands hold drawable ids, slots
 * hold card values, and -1 marks a played card or an empty slot.
 */
package com.zenlaro.cartamakla18.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlaro.cartamakla18.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardDistributorTest {
	private CardDistributor table;

	@Before
	public void freshTable() {
		// Dropping the shared instance first keeps hands and slots from an earlier test out of
		// this one.
		CardDistributor.setInstance(null);
		table = CardDistributor.getInstance();
	}

	/**
	 * Fills the CPU's hand, playerHand, by drawable id; it needs at least four ids.
	 */
	private void cpuHolds(int... resIds) {
		for (int i = 0; i < 4; i++) {
			table.playerHand.set(i, resIds[i]);
		}
	}

	private void onTable(int slot, int value) {
		table.tableSlotCards.put(slot, value);
	}

	@Test
	public void chooseHandIndexPrefersAChainThenAMatchThenAMissingNeighbour() {
		// A card whose next value is on the table too, even after a plain match; 7 is followed by 10.
		cpuHolds(R.drawable.s_copas_5, R.drawable.s_oros_7, R.drawable.s_copas_3, -1);
		onTable(R.id.TableCard0, 5);
		onTable(R.id.TableCard1, 7);
		onTable(R.id.TableCard2, 10);
		// Index 1, the 7, wins: 7 and 10 are both on the table, which beats the plain match of the
		// 5.
		assertEquals(1, table.chooseHandIndex());

		// Else the first card whose value is on the table.
		table.tableSlotCards.put(R.id.TableCard2, -1);
		onTable(R.id.TableCard3, 3);
		assertEquals(0, table.chooseHandIndex());

		// Else the last card one of whose neighbours is not on the table: not the 4, between 3 and 5.
		cpuHolds(R.drawable.s_copas_2, R.drawable.s_oros_11, R.drawable.s_bastos_4, -1);
		// None of 2, 11 and 4 is on the table of 5, 7 and 3; both 2 and 11 lack a neighbour, and
		// 11 is the later of the two.
		assertEquals(1, table.chooseHandIndex());
	}

	@Test
	public void placeCardFillsTheGivenSlotOrTheFirstEmptyOne() {
		table.opponentHand.set(0, R.drawable.s_espadas_12);
		table.playerHand.set(2, R.drawable.s_bastos_6);
		assertEquals(R.id.TableCard5, table.placeCard(0, R.id.TableCard5, false));
		assertEquals(12, table.getCardValue(R.id.TableCard5, false, true));
		assertEquals(-1, table.getCardValue(0, false, false));

		// A slot of -1 takes the first empty slot, and the true flag takes the card from the CPU's
		// hand, playerHand.
		int slot = table.placeCard(2, -1, true);
		assertEquals(6, table.getCardValue(slot, false, true));
		assertEquals((Integer) R.drawable.s_bastos_6, table.tableSlotValues.get(slot));
		assertEquals(-1, table.getCardValue(2, true, false));
		assertEquals(2, table.getOccupiedSlots().size());
	}

	@Test
	public void handsAreEmptyOnlyWhenBothHandsArePlayedOut() {
		table.playerHand = Arrays.asList(-1, -1, -1, -1);
		table.opponentHand = Arrays.asList(-1, -1, R.drawable.s_oros_1, -1);
		assertFalse(table.handsEmpty());
		table.opponentHand.set(2, -1);
		assertTrue(table.handsEmpty());
		table.playerHand.set(3, R.drawable.s_oros_2);
		assertFalse(table.handsEmpty());
	}
}
