// Stand-in for the PersianDate library's PersianDate: Gregorian to Solar Hijri (33-year leap rule).
package anywheresoftware.b4a.student;

import java.time.LocalDate;

public class PersianDate {
    private static final long EPOCH_1379 = LocalDate.of(2000, 3, 20).toEpochDay(); // 1 Farvardin 1379

    private static int length(int y) {
        int r = y % 33;
        return r == 1 || r == 5 || r == 9 || r == 13 || r == 17 || r == 22 || r == 26 || r == 30 ? 366 : 365;
    }

    public String getDate(int year, int month, int day, String sep) {
        long days = LocalDate.of(year, month, day).toEpochDay() - EPOCH_1379;
        int y = 1379;
        while (days < 0) days += length(--y);
        while (days >= length(y)) days -= length(y++);
        int m, d;
        if (days < 186) { m = (int) days / 31 + 1; d = (int) days % 31 + 1; }
        else { m = (int) (days - 186) / 30 + 7; d = (int) (days - 186) % 30 + 1; }
        return y + sep + (m < 10 ? "0" : "") + m + sep + (d < 10 ? "0" : "") + d;
    }
}
