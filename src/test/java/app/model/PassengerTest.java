package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PassengerTest {
    /** the city tariff of the seed: 15,000 start, 2 free minutes, 500 m free, 4,000 / 3,500 a km, rounded up to 1,000 */
    static Passenger cityMeter(float distance, int stopMillis, int movingMillis) {
        Passenger p = new Passenger();
        p.setIncomePrice(15000);
        p.setFreeDistance(500);
        p.setFreeStopTime(2);
        // The first-km rate covers up to 2,000 m, so all 1,075 charged meters go at 4,000 a km:
        // 4,300.
        p.setStartFirstKM(2000);
        p.setPricePerFirstKM(4000);
        p.setPricePerKM(3500);
        p.setPricePerStoppingMin(1500);
        p.setPricePerMovingMin(500);
        p.setRoundNumber(3);
        p.setRoundStatus(1);
        p.setDistance(distance);
        p.setStopTime(stopMillis);
        p.setMovingTime(movingMillis);
        return p;
    }

    @Test
    public void fareChargesPastTheFreeDistanceAndMinutesThenRounds() {
        // 1,075 m past the free 500 (4,300), one of three stopped minutes (1,500), 62 moving seconds (516)
        Passenger p = cityMeter(1575, 180000, 62000);
        assertEquals(21300, p.calculatePrice());
        assertEquals(22000, p.getRoundedPrice());
        p.setRoundNumber(2.5f);
        assertEquals(21500, p.getRoundedPrice());

        // a stop within the free minutes and a trip within the free distance cost only the start
        assertEquals(15000, cityMeter(400, 120000, 2000).calculatePrice());

        // a fare below the rounding unit is rounded in its own hundreds
        Passenger shortOne = cityMeter(0, 0, 0);
        shortOne.setIncomePrice(300);
        assertEquals(400, shortOne.getRoundedPrice());
    }

    @Test
    public void movingMinutesAreChargedPastTheFreeMovingMinutes() {
        // three moving minutes, one of them free: two at 500 a minute
        Passenger p = cityMeter(0, 0, 180000);
        p.setFreeMoveTime(1);
        // 15,000 start plus two charged minutes at 500 each gives 16,000.
        assertEquals(16000, p.calculatePrice());
    }
}
