/*
 * Stores a weak handle to the app's AssetManager, starts GuardHost and the native layer, and
 * provides helpers that read an asset, pick the closest numbered asset name, and get a
 * stream-derived integer for an asset. initialize must run before any asset helper, because each
 * one calls get() on the handle it stores. Stream methods are looked up by reflection under names
 * that decode builds at run time from a CipherState buffer. Each character of that buffer is
 * rewritten through a method fetched from MethodCache. Checked exceptions reach callers unchanged
 * through rethrow.
 */
package dorrotec;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.reflect.MethodCache;
import com.runtime.text.CipherState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class NativeGuard {
    /**
     * Set only by initialize; a null from get() here makes every asset helper throw.
     */
    private static WeakReference<AssetManager> assetManagerRef;
    /**
     * XORed with a constant to key CipherState.decrypt, and passed as the third argument to the
     * per-character method in decode.
     */
    private static long seed = -6857590137970321633L;

    /**
     * The asset handle is stored before GuardHost.init and enableNative run.
     */
    public static void initialize(Context context) {
		assetManagerRef = new WeakReference<AssetManager>(context.getAssets());
		GuardHost.init(context);
		enableNative();
    }
    
    private static native void enableNative();
    
    /**
     * Collects the whole asset in memory in 64 KiB chunks and returns null if open or a read
     * throws IOException; any other throwable is rethrown unchanged.
     */
    private static byte[] readAsset(String path) {
		try {
			try {
				InputStream is = assetManagerRef.get().open(path, AssetManager.ACCESS_BUFFER);
			    byte[] read = new byte[65536];
			    ByteArrayOutputStream bos = new ByteArrayOutputStream();
			    while (true) {
			        int r;
			        try {
			            // the read method is looked up by its decoded name
			            Object[] name = new Object[1];
			            // MeasureSpec.getSize(0) is 0, so decode gets position 1.
			            decode(1 - View.MeasureSpec.getSize(0), "", name);
			            r = (Integer) InputStream.class.getMethod((String) name[0], byte[].class, int.class, int.class).invoke(is, read, 0, read.length);
			        } catch (Throwable e) {
			            // Invoke wraps the target's exception, so unwrapping it lets a stream
			            // IOException reach the catch that returns null.
			            Throwable cause = e.getCause();
			            if (cause != null) {
			                throw cause;
			            }
			            throw e;
			        }
			        // The loop ends on the first read result of zero or less; -1 marks end of
			        // stream.
			        if (r <= 0) {
			            return bos.toByteArray();
			        }
			        bos.write(read, 0, r);
			    }
			} catch (IOException e) {
				return null;
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
    }
    
    // returns the requested version if present, else the nearest allowed lower (flag 1) or higher (flag 2) version, or 0
    private static int findNearestVersion(String base, int expectedVersion, int flags) {
		boolean useHigher = (flags & 2) != 0;
		boolean useLower = (flags & 1) != 0;
    	try {
    		// With base "lib/core", path is "lib" and name is "core"; a listed file's version is
    		// whatever follows name, so "core12" gives 12.
    		String path = base.substring(0, base.lastIndexOf('/')); 
    		String name = base.substring(base.lastIndexOf('/')+1);
    		String[] files = assetManagerRef.get().list(""+path);
    		int cursorHigh = 0;
    		int cursorLow = 0;
    		int nameLen = name.length();
    		
    		for (int i = 0; i < files.length; i++) {
    			if (files[i].startsWith(name)) {
    				try {
    					// Suffixes that do not parse as integers are skipped; a suffix of zero or
    					// below is never kept as a neighbour, because 0 means none found.
    					int versionNumber = Integer.parseInt(files[i].substring(nameLen));
                        if (versionNumber == expectedVersion) {
                        	return expectedVersion;
                        }
                        if (versionNumber < expectedVersion && versionNumber > cursorLow) {
                            cursorLow = versionNumber;
                        }
                        if (versionNumber > expectedVersion) {
                            if (cursorHigh == 0 || versionNumber < cursorHigh) {
								cursorHigh = versionNumber;
							}
                        }
    	        	} catch (NumberFormatException e) {
    	        		continue;
    	        	}
    			}
    		}
    		
    		// Flags are applied only after the scan, so an exact match is returned whatever the
    		// flags are.
    		if (!useLower) cursorLow = 0;
    		if (!useHigher) cursorHigh = 0;
    		
    		if (cursorLow != 0) {
    			if (cursorHigh != 0) {
    				// A tie goes to the lower version: files core3, core5 and core9, expecting 6
    				// with flags 3, give 6-5=1, which is not greater than 9-6=3, so the result is
    				// 5.
    				if (expectedVersion - cursorLow > cursorHigh - expectedVersion) {
    					return cursorHigh;
    				} else {
    					return cursorLow;
    				}
    			} else {
    				return cursorLow;
    			}
    		} else {
    			if (cursorHigh != 0) {
    				return cursorHigh;
    			} else {
    				return 0;
    			}
    		}
    	} catch (IOException e) {
    	}
    	// Also reached when listing the directory throws IOException.
    	return 0;
    }
    
    /**
     * Returns the Integer from a reflectively called no-argument stream method. Another decoded
     * no-argument method is then invoked on the stream on each exit path, and IOExceptions from it
     * are ignored. If opening or the first call throws IOException, the result is 0; other
     * throwables propagate.
     */
    private static int getAssetSize(String path) {
    	try {
    		InputStream is = null;
    		int retval;
    		try {
                is = assetManagerRef.get().open(path, AssetManager.ACCESS_BUFFER);
                try {
                    Object[] name = new Object[1];
                    decode(TextUtils.indexOf("", "", 0, 0) + 1, "", name);
                    retval = (Integer) InputStream.class.getMethod((String) name[0]).invoke(is);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
        	} catch (IOException e) {
        		if (is != null) {
        			try {
        				Object[] name = new Object[1];
        				decode(1 - ExpandableListView.getPackedPositionType(0L), "", name);
        				InputStream.class.getMethod((String) name[0]).invoke(is);
        			} catch (Throwable e1) {
        				try {
        					Throwable cause = e1.getCause();
        					if (cause != null) {
        						throw cause;
        					}
        					throw e1;
        				} catch (IOException e2) {
        				}
        			}
        		}
        		return 0;
        	} catch (Throwable e) {
        		if (is != null) {
        			try {
        				float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        				Object[] name = new Object[1];
        				decode(1 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1), "", name);
        				InputStream.class.getMethod((String) name[0]).invoke(is);
        			} catch (Throwable e1) {
        				try {
        					Throwable cause = e1.getCause();
        					if (cause != null) {
        						throw cause;
        					}
        					throw e1;
        				} catch (IOException e2) {
        				}
        			}
        		}
        		throw e;
        	}
        	if (is != null) {
            	try {
            		Object[] name = new Object[1];
            		// Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the position passed
            		// is 1.
            		decode(Color.rgb(0, 0, 0) + 16777217, "", name);
            		InputStream.class.getMethod((String) name[0]).invoke(is);
            	} catch (Throwable e) {
            		try {
            			Throwable cause = e.getCause();
            			if (cause != null) {
            				throw cause;
            			}
            			throw e;
            		} catch (IOException e1) {
            		}
            	}
        	}
            return retval;
    	} catch (Throwable t) {
    		throw rethrow(t);
    	}
    }
    
    static {
        initStatics();
    }
    
    /**
     * Runs from the static initializer, so keyBytes is a non-null empty array before any
     * decodeText call.
     */
    private static void initStatics() {
        keyBytes = new byte[]{};
        keyOffset = 84;
    }
    
    /**
     * Writes its result into arr[0]. The first four chars from CipherState.decrypt act as a key:
     * each later char is XORed with one of them, transformed with its offset and the seed by a
     * cached reflective method, and written back in place.
     */
    private static void decode(int pos, String text, Object[] arr) {
        try {
            char[] chars = text != null ? text.toCharArray() : null;
            CipherState ai = new CipherState();
            char c[] = CipherState.decrypt(seed ^ 0x47764c69431f76aeL, chars, pos);
            ai.index = 4;
            // the cursor is advanced by the second reflective call
            while (ai.index < c.length) {
                ai.offset = ai.index - 4;
                int idx = ai.index;
                // index % 4 cycles through the key chars: index 4 uses c[0], index 5 uses c[1],
                // and index 9 uses c[1] again.
                long trans = c[ai.index] ^ c[ai.index % 4];
                long factor = ai.offset;
                long tseed = seed;
                char toAssign;
                try {
                    Object currentObj = MethodCache.get(-858097819);
                    // On a cache miss the method is resolved from fixed arguments; the returned
                    // Method is invoked statically with three longs.
                    if (currentObj == null) {
                        currentObj = MethodCache.resolve((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), TextUtils.indexOf("", "") + 38, 2444 - Color.red(0), -736266470, false, "", new Class[]{long.class, long.class, long.class});
                    }
                    toAssign = (Character) ((Method) currentObj).invoke(null, trans, factor, tseed);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                c[idx] = toAssign;
                try {
                    Object currentObj = MethodCache.get(-1297929907);
                    if (currentObj == null) {
                        char ch = (char) (37488 - Drawable.resolveOpacity(0, 0));
                        int i2 = 73 - AndroidCharacter.getMirror('0');
                        int i3 = 1297 - View.resolveSize(0, 0);
                        currentObj = MethodCache.resolve(ch, i2, i3, -1436276430, false, decodeText((short) 0, 0, (byte) 0), new Class[]{Object.class, Object.class});
                    }
                    ((Method) currentObj).invoke(null, ai, ai);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The four key chars are left out, so the string has c.length - 4 characters.
            arr[0] = new String(c, 4, c.length - (4));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    private static byte keyBytes[];
    private static int keyOffset;
    
    
    /**
     * With the arguments used here (0, 0, 0): src is 4, value 72, span 0, so b has one byte and
     * last is 0. The loop stores b[0] = 72 and returns at once without reading keyBytes. new
     * String(b, 0) makes each char from its byte with a zero high byte, giving a one-character
     * string.
     */
    private static String decodeText(short off, int ln, byte o) {
        int src = ln * 4 + 4;
        byte[] key = keyBytes;
        int value = 72 - o * 2;
        int span = off * 2;
        byte b[] = new byte[1 - span];
        int last = 0 - span;
        int i;
        if (key == null) {
            i = 0;
            value = last + value;
            src++;
        } else {
            i = 0;
        }
        while (true) {
            b[i] = (byte) value;
            if (i == last) {
                return new String(b, 0);
            }
            i++;
            value += key[src];
            src++;
        }
    }

    // throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so checked throwables escape
        // without a throws clause; the return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
