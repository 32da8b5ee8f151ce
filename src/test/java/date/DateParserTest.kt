package date

import java.time.ZoneOffset
import java.time.format.DateTimeParseException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateParserTest {

    @Test
    fun feedTimestampKeepsItsOffset() {
        val parsed = DateParser.format("2024-05-01T10:15:30+0100")!!
        assertEquals(2024, parsed.year)
        assertEquals(5, parsed.monthValue)
        assertEquals(10, parsed.hour)
        assertEquals(ZoneOffset.ofHours(1), parsed.offset)
        assertEquals("2024-05-01T09:15:30Z", parsed.toInstant().toString())
    }

    @Test(expected = DateTimeParseException::class)
    fun timestampWithoutOffsetThrows() {
        DateParser.format("2024-05-01T10:15:30")
    }
}
