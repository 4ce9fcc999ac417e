/*
 * Serves two unrelated roles, chosen by which constructor is used. Built from a file type and
 * path, it is an RxJava source that reads a txt, doc or docx file into one string. Built from a
 * RecordListFragment and a record id, it is a title-edit listener that renames that record. Plain
 * text gets its charset from a byte-order mark or a short UTF-8 probe and is then read line by
 * line, while Word files go through Apache POI's HWPF and XWPF readers. Read errors are printed
 * and swallowed, so the subscriber receives an empty string rather than an error.
 */
package aide;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import app.dialog.EditTitleFragment;

public final class TextExtractTask implements io.reactivex.ObservableOnSubscribe, EditTitleFragment.EditTitleListener {
    /**
     * Holds the path as a String for the file constructor, or the RecordListFragment for the title
     * constructor. subscribe and onTitleSubmitted each cast it to their own type, so calling the
     * method that doesn't match the constructor throws ClassCastException.
     */
    public final Object fallback;
    /**
     * Holds the file type for subscribe or the record id for onTitleSubmitted, depending on the
     * constructor.
     */
    public final String imageTag;

    public TextExtractTask(String type, String path) {
        this.imageTag = type;
        this.fallback = path;
    }

    public TextExtractTask(RecordListFragment recordListFragment, String recordId) {
        this.fallback = recordListFragment;
        this.imageTag = recordId;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        String type = this.imageTag;
        String path = (String) this.fallback;
        // Starts empty so a failed read still emits a defined value. A type other than txt, doc or
        // docx emits nothing at all.
        String text = "";
        if ("txt".equals(type)) {
            // GBK is used when neither a byte-order mark nor the UTF-8 probe decides otherwise.
            String charset = "GBK";
            BufferedInputStream bufferedInputStream = null;
            try {
                bufferedInputStream = new BufferedInputStream(new FileInputStream(path));
                // mark(3) lets reset return to the first byte after the three-byte peek. An empty
                // file makes read return -1, which skips the probe and keeps GBK.
                bufferedInputStream.mark(3);
                byte[] head = new byte[3];
                if (bufferedInputStream.read(head, 0, 3) != -1) {
                    boolean hasBom = true;
                    // These are the signed byte values of the standard byte-order marks: FF FE for
                    // UTF-16LE, FE FF for UTF-16BE and EF BB BF for UTF-8.
                    if (head[0] == -1 && head[1] == -2) {
                        charset = "UTF-16LE";
                    } else if (head[0] == -2 && head[1] == -1) {
                        charset = "UTF-16BE";
                    } else if (head[0] == -17 && head[1] == -69 && head[2] == -65) {
                        charset = "UTF-8";
                    } else {
                        hasBom = false;
                    }
                    // Rewinds so the UTF-8 probe starts at the file's first byte, including the
                    // three bytes just peeked.
                    bufferedInputStream.reset();
                    // Without a BOM, the first valid three-byte UTF-8 sequence selects UTF-8; anything invalid keeps GBK
                    if (!hasBom) {
                        while (true) {
                            int read = bufferedInputStream.read();
                            // Bytes below 128 loop on, while a stray continuation byte or a lead
                            // of 240 or more ends the probe with GBK. For example, bytes 97, 228,
                            // 184, 173 pass the first byte, then meet a three-byte lead with two
                            // continuations and pick UTF-8.
                            if (read == -1 || read >= 240 || 128 <= read && read <= 191) {
                                break;
                            }
                            // A valid two-byte pair only lets the scan continue and never selects
                            // UTF-8 by itself.
                            if (192 <= read && read <= 223) {
                                int next = bufferedInputStream.read();
                                if (128 <= next && next <= 191) {
                                    continue;
                                }
                                break;
                            }
                            if (224 <= read) {
                                int second = bufferedInputStream.read();
                                if (128 <= second && second <= 191) {
                                    int third = bufferedInputStream.read();
                                    if (128 <= third && third <= 191) {
                                        charset = "UTF-8";
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bufferedInputStream != null) {
                    try {
                        bufferedInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The file is opened a second time for decoding, because the probe stream was already
            // closed above.
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(path);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // readLine strips \r\n, \n or \r, and each line gets \n added back, so line
                    // ends come out as \n and the text ends with one.
                    text = text + readLine + "\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            emitter.onNext(text);
        } else if ("doc".equals(type)) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(path);
                POIFSFileSystem fileSystem = new POIFSFileSystem(inputStream);
                // HWPF reads the binary .doc format through a POIFS container, and its getText
                // result is turned into a String.
                text = new HWPFDocument(fileSystem).getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            emitter.onNext(text);
        } else if ("docx".equals(type)) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(path);
                XWPFDocument xWPFDocument = new XWPFDocument(inputStream);
                // For .docx, XWPFWordExtractor pulls the document's text out as one string.
                text = new XWPFWordExtractor(xWPFDocument).getText();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            emitter.onNext(text);
        }
    }

    @Override
    public final void onTitleSubmitted(String title) {
        RecordListFragment recordListFragment = (RecordListFragment) this.fallback;
        // Passes the record id kept in imageTag and the submitted title, and the fourth argument
        // is always empty here.
        recordListFragment.viewModel.updateTitle(recordListFragment, this.imageTag, title, "");
    }
}
