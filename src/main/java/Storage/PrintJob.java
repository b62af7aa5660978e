package Storage;

public class PrintJob {
	/**
	 * Variable that is used to get, set Number of elements tag from the
	 * response
	 */
	private String numElements;
	/**
	 * Variable that is used to get, set Total of elements tag from the response
	 */
	private String totalElements;
	/**
	 * Variable used to get or set the jobID returned from server
	 * 
	 */
	private String JobId;
	/**
	 * Variable used to get or set the server returned document name
	 * 
	 */
	private String Document;
	/**
	 * Variable used to get or set the Username returned from server
	 * 
	 */
	private String UserName;
	/**
	 * Variable used to get or set the Total number of pages returned from the
	 * server
	 * 
	 **/
	private int TotalPages;
	private String SubmittedDate;
	private String price;
	private String color;
	private String format;
	private String totalPagesString;

	/**
	 * Method that will set the numElements
	 * */
	public void setNumElements(String numElements) {
		this.numElements = numElements;
	}

	/**
	 * Method that will get the numElements
	 * */
	public String getNumElements() {
		return numElements;
	}

	/**
	 * Method that will set the totalElements
	 * */
	public void setTotalElements(String totalElements) {
		this.totalElements = totalElements;
	}

	/**
	 * Method that will get the totalElements
	 * */
	public String getTotalElements() {
		return this.totalElements;
	}

	/**
	 * Method that will set the JobId
	 * */
	public void setJobId(String jobid) {
		this.JobId = jobid;
	}

	/**
	 * Method that will get the JobId
	 * */
	public String getJobId() {
		return this.JobId;
	}

	/**
	 * Method that will set the Document
	 * */
	public void setDocument(String Document) {
		this.Document = Document;
	}

	/**
	 * Method that will get the Document
	 * */
	public String getDocument() {
		return this.Document;
	}

	/**
	 * Method that will set the UserName
	 * */
	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	/**
	 * Method that will get the UserName
	 * */
	public String getUserName() {
		return this.UserName;
	}

	/**
	 * Method that will set the TotalPages
	 * */
	public void setTotalPages(int TotalPages) {
		this.TotalPages = TotalPages;
	}

	/**
	 * Method that will get the TotalPages
	 * */
	public int getTotalPages() {
		return this.TotalPages;
	}

	/**
	 * Method that will set the Total Pages String
	 * */
	public void setTotalPagesString(String pages) {
		this.totalPagesString = pages;
	}

	/**
	 * Method that will get the Total Pages String
	 * */
	public String getTotalPagesString() {
		return this.totalPagesString;
	}

	/**
	 * Method that will set the SubmittedDate
	 * */
	public void setSubmittedDate(String SubmittedDate) {
		this.SubmittedDate = SubmittedDate;
	}

	/**
	 * Method that will get the SubmittedDate
	 * */
	public String getSubmittedDate() {
		return this.SubmittedDate;
	}

	/**
	 * Method that will set the Price
	 * */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Method that will get the Price
	 * */
	public String getPrice() {
		return this.price;
	}

	/**
	 * method that allow you to set the document Color
	 * */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * method that allow you to get the document Color
	 * */
	public String getColor() {
		return this.color;
	}

	/**
	 * method that allow you to set the document format
	 * */
	public void setFormat(String format) {
		this.format = format;
	}

	/**
	 * method that allow you to get the document format
	 * */
	public String getFormat() {
		return this.format;
	}

}
