package alberen.sdk;

/**
 * Generated resource identifiers.
 */
public final class R {

	/**
	 * Animation resource identifiers.
	 */
	public static final class anim {

		/**
		 * blink animation
		 */
		public static int blink = 0x7f020000;

		/**
		 * bounce animation
		 */
		public static int bounce = 0x7f020001;

		/**
		 * fade-in animation
		 */
		public static int fade_in = 0x7f020002;

		/**
		 * fade-out animation
		 */
		public static int fade_out = 0x7f020003;

		/**
		 * flip animation
		 */
		public static int flip = 0x7f020004;

		/**
		 * move animation
		 */
		public static int move = 0x7f020005;

		/**
		 * rotate animation
		 */
		public static int rotate = 0x7f020006;

		/**
		 * sequential animation
		 */
		public static int sequential = 0x7f020007;

		/**
		 * slide-down animation
		 */
		public static int slide_down = 0x7f020008;

		/**
		 * slide-up animation
		 */
		public static int slide_up = 0x7f020009;

		/**
		 * together animation
		 */
		public static int together = 0x7f02000a;

		/**
		 * zoom-in animation
		 */
		public static int zoom_in = 0x7f02000b;

		/**
		 * zoom-out animation
		 */
		public static int zoom_out = 0x7f02000c;
	}

	/**
	 * Attribute resource identifiers.
	 */
	public static final class attr {}
}
