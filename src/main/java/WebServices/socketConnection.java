package WebServices;

public class socketConnection extends Thread
{
}
