package app.util;

public abstract class MathUtils {

	/**
	 * 求n个数的最小公倍数
	 * @param numbers 将要求最小公倍数的所有数字
	 * @return 最小公倍数
	 */
	public static int lcm (int[] numbers) {
		// An empty array throws ArrayIndexOutOfBoundsException; a single element is returned
		// unchanged.
		int lcm = numbers[0];
		for (int i = 1; i < numbers.length; i++) {
			lcm = lcm (lcm, numbers[i]);
		}
		return lcm;
	}

	/**
	 * 求两个值的最小公倍数
	 * @param value1 第一个值
	 * @param value2 第二个值
	 * @return 最小公倍数
	 */
	public static int lcm (int value1, int value2) {
		// 返回最小公倍数：两数的乘积除以它们的最大公因数
		return value1 / gcd (value1, value2) * value2;
	}

	/**
	 * 求两个值的最大公因数
	 * @param a 第一个值
	 * @param b 第二个值
	 * @return 最大公因数
	 */
	public static int gcd (int a, int b) {
		while (true) {
			// Euclid's step, e.g. gcd(12, 18): remainders 12, 6, 0, giving 6. A zero b throws
			// ArithmeticException.
			int r = a % b;
			// 辗转相除法
			if (r == 0) {
				//	当r = 0 说明已经找到最大公因数
				break;
			}
			a = b;
			b = r;
		}
		return b;
	}
}
