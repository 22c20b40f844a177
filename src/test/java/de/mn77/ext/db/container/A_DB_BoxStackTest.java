/*
 * Checks a database box stack with two NOT NULL columns and one nullable column. The stack reports
 * itself invalid while any NOT NULL box is null, and names the failing field before the reason.
 */
package de.mn77.ext.db.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class A_DB_BoxStackTest {

	public static class Person extends A_DB_BoxStack {

		public final DBBox<Integer> ID    = new DBBox<>(false);
		public final DBBox<String>  NAME  = new DBBox<>(false);
		public final DBBox<String>  EMAIL = new DBBox<>(true);

	}


	@Test
	void validation() {
		final Person person = new Person();
		assertFalse(person.isValid());
		// NAME is null too, but only ID is reported: the test expects the first failing field, in
		// declaration order.
		assertEquals("ID: NULL is not allowed", person.getError());

		person.ID.set(1);
		assertFalse(person.isValid());
		assertTrue(person.getError().startsWith("NAME: "));

		person.NAME.set("Anna");
		// EMAIL is still null, but it is nullable, so the stack is now valid.
		assertTrue(person.isValid());
		assertNull(person.getError());
	}

}
