/*
 * Checks that a CourseProperties clone, with title, description, schedule and additional parts
 * set, is equal to the original and has the same hash code. It then checks that changing
 * schedule.country on the clone alone breaks equality, which shows the clone's schedule is not the
 * original's object.
 */
package com.sap.jnet.apps.curriculum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

class CoursePropertiesTest {

    @Test
    void aCourseEqualsItsCloneUntilAPartChanges() {
        CourseProperties course = new CourseProperties();
        course.title = "Basics";
        course.description.collection = "C1";
        course.schedule.language = "EN";
        course.additional.url = "http://localhost/c1";
        CourseProperties clone = (CourseProperties) course.clone();
        assertEquals(course, clone);
        assertEquals(course.hashCode(), clone.hashCode());
        clone.schedule.country = "DE";
        assertNotEquals(course, clone);
    }
}
