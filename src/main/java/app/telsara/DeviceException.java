/*
 * Checked exception that carries one integer error code, set by either constructor and read
 * through getErrorCode; the constants below list the codes, with S_OK as zero.
 */
package app.telsara;

public class DeviceException extends Exception {
	private static final long serialVersionUID = 1L;
	public DeviceException(int code) { m_iError = code; }
	public int getErrorCode() { return m_iError; }
	public DeviceException(int code, String s) { m_iError = code; }
	int m_iError; // error code
	public static final int 
		S_OK = 0,
		ERRCODE_COMM_PORT = 0x200,
		ERRCODE_COMM_READ = 0x202,
		ERRCODE_COMM_PACKET = 0x20A,
		ERRCODE_COMM_CRC = 0x20B,
		ERRCODE_PROTOCOL_PACKET = 0x210,
		ERRCODE_PROTOCOL_RSP = 0x211,
		ERRCODE_FUNCTION_PARAM = 0x220,
		ERRCODE_FUNC_UNKNOWN = 0x300;
}
