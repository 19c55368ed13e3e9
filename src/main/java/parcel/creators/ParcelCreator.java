package parcel.creators;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import b4.ResultInfo;
import b4.Options;

import b6.ParseException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

import p4.ClientInfo;

import q4.SafeParcelReader;

import v4.ActivityUpdate;
import v4.SettingsRequest;
import v4.SettingsResult;
import v4.SettingsStates;
import v4.LocationStatus;

import x3.ResolvableResult;
import x3.BinderWrapper;
import x3.Session;

import x4.ClientEvent;
import x4.ClientEventDetail;
import x4.ClientEventResult;
import x4.StringListHolder;

import x5.Extras;

import y3.Details;
import y3.PendingStatus;

public final class ParcelCreator implements Parcelable.Creator {

    public final int type;


    public ParcelCreator(int variety) {
        this.type = variety;
    }

    @Override
    public final Object[] newArray(int length) {

        switch (this.type) {
            case 0:
                return new GoogleSignInAccount[length];
            case 1:
                return new ActivityUpdate[length];
            case 2:
                return new LocationAvailability[length];
            case 3:
                return new LocationRequest[length];
            case 4:
                return new LocationResult[length];
            case 5:
                return new SettingsRequest[length];
            case 6:
                return new SettingsResult[length];
            case 7:
                return new SettingsStates[length];
            case 8:
                return new LocationStatus[length];
            case 9:
                return new ResolvableResult[length];
            case 10:
                return new BinderWrapper[length];
            case 11:
                return new Session[length];
            case 12:
                return new ClientEvent[length];
            case 13:
                return new StringListHolder[length];
            case 14:
                return new ClientEventResult[length];
            case 15:
                return new ClientEventDetail[length];
            case 16:
                return new Extras[length];
            case 17:
                return new PendingStatus[length];
            default:
                return new Details[length];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {

        switch (this.type) {
            case 0: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedIdentifier = null;
                ArrayList scopes = null;
                String givenName = null;
                String familyName = null;
                long expirationTime = 0L;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            id = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            idToken = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            email = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            displayName = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            photoUrl = (Uri) SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case '\u0007':
                            serverAuthCode = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\b':
                            expirationTime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\n':
                            scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case '\u000b':
                            givenName = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\f':
                            familyName = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new GoogleSignInAccount(id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedIdentifier, scopes, givenName, familyName);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ClientInfo clientInfo = null;
                int granularity = 0;
                boolean bypass = false;
                long maxAge = Long.MAX_VALUE;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            maxAge = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0002':
                            granularity = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            bypass = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            clientInfo = (ClientInfo) SafeParcelReader.createParcelable(parcel, header, ClientInfo.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ActivityUpdate(maxAge, granularity, bypass, clientInfo);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                LocationStatus[] statuses = null;
                long elapsedRealtime = 0L;
                int cellStatus = 1;
                int wifiStatus = 1;
                int status = 1000;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            cellStatus = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            wifiStatus = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            elapsedRealtime = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            status = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0005':
                            statuses = (LocationStatus[]) SafeParcelReader.createTypedArray(parcel, header, LocationStatus.CREATOR);
                            break;
                        case '\u0006':
                            // read and dropped
                            SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationAvailability(status, cellStatus, wifiStatus, elapsedRealtime, statuses);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                WorkSource workSource = new WorkSource();
                ClientInfo clientInfo = null;
                boolean waitForAccurateLocation = false;
                int granularity = 0;
                int throttleBehavior = 0;
                boolean bypass = false;
                long maxUpdateAge = -1L;
                float minUpdateDistance = 0.0F;
                int maxUpdates = Integer.MAX_VALUE;
                long expiration = Long.MAX_VALUE;
                long duration = Long.MAX_VALUE;
                long maxUpdateDelay = 0L;
                long minUpdateInterval = 600000L;
                long interval = 3600000L;
                int priority = 102;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            priority = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            interval = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0003':
                            minUpdateInterval = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0005':
                            expiration = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0006':
                            maxUpdates = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            SafeParcelReader.ensureSize(parcel, header, 4);
                            minUpdateDistance = parcel.readFloat();
                            break;
                        case '\b':
                            maxUpdateDelay = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\t':
                            waitForAccurateLocation = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\n':
                            duration = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u000b':
                            maxUpdateAge = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\f':
                            granularity = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\r':
                            throttleBehavior = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u000f':
                            bypass = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0010':
                            workSource = (WorkSource) SafeParcelReader.createParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        case '\u0011':
                            clientInfo = (ClientInfo) SafeParcelReader.createParcelable(parcel, header, ClientInfo.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationRequest(priority, interval, minUpdateInterval, maxUpdateDelay, expiration, duration, maxUpdates, minUpdateDistance, waitForAccurateLocation, maxUpdateAge, granularity, throttleBehavior, bypass, workSource, clientInfo);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                List locations = LocationResult.Y;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        locations = SafeParcelReader.createTypedList(parcel, header, Location.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationResult(locations);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean alwaysShow = false;
                ArrayList requests = null;
                boolean needBle = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            requests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                            break;
                        case '\u0002':
                            alwaysShow = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            needBle = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SettingsRequest(requests, alwaysShow, needBle);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Status status = null;
                SettingsStates states = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            status = (Status) SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                            break;
                        case '\u0002':
                            states = (SettingsStates) SafeParcelReader.createParcelable(parcel, header, SettingsStates.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SettingsResult(status, states);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                boolean gpsUsable = false;
                boolean networkUsable = false;
                boolean bleUsable = false;
                boolean gpsPresent = false;
                boolean networkPresent = false;
                boolean blePresent = false;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            gpsUsable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0002':
                            networkUsable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0003':
                            bleUsable = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0004':
                            gpsPresent = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0005':
                            networkPresent = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        case '\u0006':
                            blePresent = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SettingsStates(gpsUsable, networkUsable, bleUsable, gpsPresent, networkPresent, blePresent);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long timestamp = -1L;
                long secondaryTimestamp = -1L;
                int status = 1;
                int secondaryStatus = 1;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            status = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            secondaryStatus = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            timestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        case '\u0004':
                            secondaryTimestamp = SafeParcelReader.readLong(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new LocationStatus(status, secondaryStatus, timestamp, secondaryTimestamp);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Intent intent = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0001') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResolvableResult(intent);
            }
            case 10: {
                IBinder binder = parcel.readStrongBinder();
                return new BinderWrapper(binder);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                String fourth = null;
                String fifth = null;
                String last = null;
                int number = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            first = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0002':
                            second = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0003':
                            third = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0004':
                            fourth = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0005':
                            fifth = SafeParcelReader.createString(parcel, header);
                            break;
                        case '\u0006':
                            number = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0007':
                            last = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Session(first, second, third, fourth, fifth, number, last);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Intent intent = null;
                int version = 0;
                int resultCode = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            version = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0002':
                            resultCode = SafeParcelReader.readInt(parcel, header);
                            break;
                        case '\u0003':
                            intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ClientEvent(version, resultCode, intent);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList<String> values = null;
                String text = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            text = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        // string list read in place, then skip to the field's end
                        int size = SafeParcelReader.readSize(parcel, header);
                        int start = parcel.dataPosition();
                        if (size == 0) {
                            values = null;
                        } else {
                            values = parcel.createStringArrayList();
                            parcel.setDataPosition(start + size);
                        }
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringListHolder(text, values);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ResultInfo info = null;
                int version = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            info = (ResultInfo) SafeParcelReader.createParcelable(parcel, header, ResultInfo.CREATOR);
                        }
                    } else {
                        version = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ClientEventResult(version, info);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingStatus status = null;
                int version = 0;
                Options options = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            } else {
                                options = (Options) SafeParcelReader.createParcelable(parcel, header, Options.CREATOR);
                            }
                        } else {
                            status = (PendingStatus) SafeParcelReader.createParcelable(parcel, header, PendingStatus.CREATOR);
                        }
                    } else {
                        version = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ClientEventDetail(version, status, options);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != '\u0002') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Extras(bundle);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String message = null;
                Integer extraCode = null;
                int version = 0;
                int statusCode = 0;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        SafeParcelReader.skipUnknownField(parcel, header);
                                    } else {
                                        // optional Integer: size 0 means null, otherwise exactly four bytes
                                        int size = SafeParcelReader.readSize(parcel, header);
                                        if (size == 0) {
                                            extraCode = null;
                                        } else if (size == 4) {
                                            extraCode = parcel.readInt();
                                        } else {
                                            throw new ParseException(
                                                    "Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
                                        }
                                    }
                                } else {
                                    message = SafeParcelReader.createString(parcel, header);
                                }
                            } else {
                                pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                            }
                        } else {
                            statusCode = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        version = SafeParcelReader.readInt(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PendingStatus(version, statusCode, pendingIntent, message, extraCode);
            }
            default: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int count = 0;
                boolean flag = false;
                long version = -1L;
                String name = null;

                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field != '\u0001') {
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    SafeParcelReader.skipUnknownField(parcel, header);
                                } else {
                                    flag = SafeParcelReader.readBoolean(parcel, header);
                                }
                            } else {
                                version = SafeParcelReader.readLong(parcel, header);
                            }
                        } else {
                            count = SafeParcelReader.readInt(parcel, header);
                        }
                    } else {
                        name = SafeParcelReader.createString(parcel, header);
                    }
                }

                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Details(name, count, version, flag);
            }
        }
    }
}
