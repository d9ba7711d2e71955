// shared loop guard; zero while nothing advances it
public class Config {
	public static int state = 0;
}
